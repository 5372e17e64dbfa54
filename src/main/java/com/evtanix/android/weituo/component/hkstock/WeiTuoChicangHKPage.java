/*
 * Hosts the holdings screen, made of a personal capital view, a stock list and a refresh button
 * found by id after inflation. initViews wires the button to a WeiTuoChicangHKPageRefreshListener
 * built with this page, hides the navigation bar when a UiManager exists, then applies the theme.
 * The page registers for theme changes when its container comes to the foreground and unregisters
 * on removal, restyling itself and both child views on each change.
 */
package com.evtanix.android.weituo.component.hkstock;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.MiddlewareProxy;
import com.evtanix.optimize.ThemeChangeListener;
import com.evtanix.optimize.ThemeManager;
import com.evtanix.optimize.TitleBarStruct;
import com.evtanix.optimize.UiManager;
import com.evtanix.optimize.WeiTuoChicangHKPageRefreshListener;
import com.evtanix.plat.android.JinTongSecurity.R;

/**
 * 持仓总页面
 */
public class WeiTuoChicangHKPage extends RelativeLayout implements ThemeChangeListener, ComponentContainer {

    private WeiTuoChichangPersonalCapitalHK personalCapital;
    private WeiTuoChicangStockListHK stockList;
    private Button refreshButton;

    /**
     * Static accessors return a page's child views; both hold null until onFinishInflate has run
     * initViews.
     */
    public static WeiTuoChichangPersonalCapitalHK getPersonalCapital(WeiTuoChicangHKPage chicangHKPage) {
        return chicangHKPage.personalCapital;
    }

    public static WeiTuoChicangStockListHK getStockList(WeiTuoChicangHKPage chicangHKPage) {
        return chicangHKPage.stockList;
    }

    public WeiTuoChicangHKPage(Context context) {
        super(context);
    }

    public WeiTuoChicangHKPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Child views are bound and themed before the superclass call.
        initViews();
        super.onFinishInflate();
    }

    private void initViews() {
        personalCapital = (WeiTuoChichangPersonalCapitalHK) findViewById(R.id.chicang_personal_capital);
        stockList = (WeiTuoChicangStockListHK) findViewById(R.id.chicang_stock_list);
        refreshButton = (Button) findViewById(R.id.refresh_buttom);
        refreshButton.setOnClickListener(new WeiTuoChicangHKPageRefreshListener(this));
        UiManager viewNavigation = MiddlewareProxy.getUiManager();
        if (viewNavigation != null) {
            viewNavigation.setBarVisible(false);
        }

        applyTheme();
    }

    /**
     * Called on inflation and on every theme change; the two child views restyle themselves
     * through initTheme.
     */
    private void applyTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        personalCapital.initTheme();
        stockList.initTheme();
        refreshButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.refresh_button_img));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        // Sets only the title flag; no title text is given.
        TitleBarStruct struct = new TitleBarStruct();
        struct.setTitleFlag(true);
        return struct;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {
        ThemeManager.addThemeChangeListener(this);
    }

    /**
     * Leaving the foreground keeps the theme listener registered; only onComponentContainerRemove
     * drops it.
     */
    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public void notifyThemeChanged() {
        applyTheme();
    }
}
