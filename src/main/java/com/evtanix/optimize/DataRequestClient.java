/*
 * Sends one query under frame id 0 and page 21632. It stores control 2106 of each CtrlStruct reply
 * as the shared account's fundAccount. The replies are delivered inside request, so the account is
 * already filled when request returns.
 */
package com.evtanix.optimize;

import android.content.Context;

/**
 * Fetches the signed-in account's fund account from the trading server into AccountManager.
 */
public class DataRequestClient implements NetworkClient {

    private static final int PAGE_ID_ACCOUNT = 21632;
    private static final int CTRL_FUND_ACCOUNT = 2106;

    private final Context context;

    public DataRequestClient(Context context) {
        this.context = context;
    }

    @Override
    public void request() {
        try {
            // The first call registers this object with InstanceIdManager, which keeps it
            // referenced for the rest of the process.
            MiddlewareProxy.request(0, PAGE_ID_ACCOUNT, InstanceIdManager.getInstanceId(this), null);
        } catch (InstanceIdException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(ResponseStruct response) {
        if (response instanceof CtrlStruct) {
            // A reply without control 2106 sets fundAccount to null.
            AccountManager.getInstance(context).getCurrentAccount().fundAccount =
                    ((CtrlStruct) response).getCtrlContent(CTRL_FUND_ACCOUNT);
        }
    }
}
