/*
 * A click handler tied to one WeiTuoChicangHKPageNew: every click gets the page's capital and
 * stock-list components through the static accessors and calls request on each, capital first.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangHKPageNew;

/**
 * The holdings page's refresh button: reloads the capital and the holdings.
 */
public class WeiTuoChicangHKPageNewRefreshListener implements View.OnClickListener {

    private final WeiTuoChicangHKPageNew page;

    public WeiTuoChicangHKPageNewRefreshListener(WeiTuoChicangHKPageNew page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        WeiTuoChicangHKPageNew.getPersonalCapital(page).request();
        WeiTuoChicangHKPageNew.getStockList(page).request();
    }
}
