/*
 * Keeps one row per holding and reloads them each time the view is attached. request clears the
 * rows and sends the query under this view's instance id. MiddlewareProxy.request then calls
 * receive once for each reply before it returns. Each CtrlStruct reply appends a TextView in
 * arrival order, so the rows are only correct when a request starts from an empty list.
 */
package com.evtanix.android.weituo.component.hkstock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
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
 * 港股持仓列表：每只股票一行（名称、代码、数量、市值），显示时向服务器查询
 */
public class WeiTuoChicangStockListHK extends LinearLayout implements NetworkClient {

    public static final int PAGE_ID_HOLDINGS = 21631;

    public WeiTuoChicangStockListHK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Recolours only the rows that exist now, since receive colours each new row itself. It casts
     * every child to TextView, so the layout must give this view no other kind of child.
     */
    public void initTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        int textColor = ThemeManager.getColor(getContext(), R.color.text_dark_color);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(textColor);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Also runs when UiManager removes the page and adds it back to its content, so returning
        // to the page reloads the list.
        request();
    }

    /**
     * The server answers with one reply a holding, so the old rows go first.
     */
    @Override
    public void request() {
        removeAllViews();
        try {
            // Passes frame id 3350 and null params, so no controls are sent. The replies come back
            // through receive before this call returns.
            MiddlewareProxy.request(3350, PAGE_ID_HOLDINGS, InstanceIdManager.getInstanceId(this), null);
        } catch (InstanceIdException e) {
            // getInstanceId throws only for objects that are not a NetworkClient, and this class
            // is one. If it did throw, no request would be sent and the list would stay empty.
            e.printStackTrace();
        }
    }

    /**
     * 代码2102，名称2103，数量2117，市值2124
     */
    @Override
    public void receive(ResponseStruct response) {
        // Text replies are ignored; only control data makes a row.
        if (response instanceof CtrlStruct) {
            CtrlStruct holding = (CtrlStruct) response;
            TextView row = new TextView(getContext());
            // The format arguments go in the order name, code, quantity, market value, so the
            // string resource must expect them in that order.
            row.setText(getResources().getString(R.string.chicang_stock_row, holding.getCtrlContent(2103),
                    holding.getCtrlContent(2102), holding.getCtrlContent(2117), holding.getCtrlContent(2124)));
            row.setTextColor(ThemeManager.getColor(getContext(), R.color.text_dark_color));
            addView(row);
        }
    }
}
