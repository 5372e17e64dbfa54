/*
 * Handler bound to the main looper that sends each message to an agreement page method chosen by
 * its what code. Replies and pushes that arrive on another thread are therefore applied on the UI
 * thread.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpenAgreement;

/**
 * Runs the agreement page's replies and pushes on the main thread.
 */
public class HkStockPermissionOpenAgreementHandler extends Handler {

    private final HkStockPermissionOpenAgreement agreement;

    public HkStockPermissionOpenAgreementHandler(HkStockPermissionOpenAgreement agreement) {
        // Uses the main looper explicitly, so the handler delivers to the UI thread whichever
        // thread creates it.
        super(Looper.getMainLooper());
        this.agreement = agreement;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // A render message shows the reply dialog with the flag set to true. This is the only
            // difference from the error case below, which uses the one-argument overload.
            case HkStockPermissionOpenAgreement.MESSAGE_ON_RENDER:
                // msg.obj must be the type each case casts to, otherwise the cast throws
                // ClassCastException on the main thread.
                agreement.showRetMsgDialog((String) msg.obj, true);
                break;
            case HkStockPermissionOpenAgreement.MESSAGE_ON_RECEIVE_ERROR:
                agreement.showRetMsgDialog((String) msg.obj);
                break;
            case HkStockPermissionOpenAgreement.MESSAGE_ON_RECEIVE_MESSAGE:
                agreement.showMessageDialog((TextStruct) msg.obj);
                break;
            case HkStockPermissionOpenAgreement.MESSAGE_ON_RECEIVE_PUSH:
                agreement.handleCtrlData((CtrlStruct) msg.obj);
                break;
            // Messages with an unknown what code are dropped.
            default:
                break;
        }
    }
}
