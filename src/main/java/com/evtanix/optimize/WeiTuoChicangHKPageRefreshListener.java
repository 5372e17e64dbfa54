/*
 * A click handler tied to one WeiTuoChicangHKPage: every click gets the page's capital and
 * stock-list components through the static accessors and calls request on each, capital first.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangHKPage;

/**
 * The holdings page's refresh button: reloads the capital and the holdings.
 */
public class WeiTuoChicangHKPageRefreshListener implements View.OnClickListener {

    private final WeiTuoChicangHKPage page;

    public WeiTuoChicangHKPageRefreshListener(WeiTuoChicangHKPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        WeiTuoChicangHKPage.getPersonalCapital(page).request();
        WeiTuoChicangHKPage.getStockList(page).request();
    }
}
