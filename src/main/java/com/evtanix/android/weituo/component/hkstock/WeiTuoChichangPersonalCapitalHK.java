/*
 * Shows the capital figures in one text view and queries them each time the view is attached.
 * request sends frame 3350 with this view's own page id. MiddlewareProxy then calls receive
 * synchronously for each reply. Each CtrlStruct reply overwrites the whole text, so when there are
 * several replies, the last one is what stays shown.
 */
package com.evtanix.android.weituo.component.hkstock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.optimize.CtrlStruct;
import com.evtanix.optimize.InstanceIdException;
import com.evtanix.optimize.InstanceIdManager;
import com.evtanix.optimize.MiddlewareProxy;
import com.evtanix.optimize.NetworkClient;
import com.evtanix.optimize.ResponseStruct;
import com.evtanix.optimize.ThemeManager;
import com.evtanix.plat.android.JinTongSecurity.R;

/**
 * 持仓页的个人资金：总资产、可用资金、股票市值，显示时向服务器查询
 */
public class WeiTuoChichangPersonalCapitalHK extends TextView implements NetworkClient {

    /**
     * Sent under the same frame id as the holdings list's page id 21631; this page id is what
     * makes the server answer with capital instead of holdings.
     */
    public static final int PAGE_ID_CAPITAL = 21630;

    public WeiTuoChichangPersonalCapitalHK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing in this class calls this; the owner of the view has to call it to apply or refresh
     * the colours.
     */
    public void initTheme() {
        setTextColor(ThemeManager.getColor(getContext(), R.color.text_dark_color));
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.ggqq_jiaoyi_bg_color));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach re-queries, including when UiManager adds the page back after a pop.
        request();
    }

    @Override
    public void request() {
        try {
            MiddlewareProxy.request(3350, PAGE_ID_CAPITAL, InstanceIdManager.getInstanceId(this), null);
        } catch (InstanceIdException e) {
            e.printStackTrace();
        }
    }

    /**
     * 总资产36625，可用资金36626，股票市值36627
     */
    @Override
    public void receive(ResponseStruct response) {
        if (response instanceof CtrlStruct) {
            CtrlStruct capital = (CtrlStruct) response;
            // The three arguments are total assets, available funds, market value in that order; a
            // control missing from the reply is passed as null.
            setText(getResources().getString(R.string.chicang_personal_capital, capital.getCtrlContent(36625),
                    capital.getCtrlContent(36626), capital.getCtrlContent(36627)));
        }
    }
}
