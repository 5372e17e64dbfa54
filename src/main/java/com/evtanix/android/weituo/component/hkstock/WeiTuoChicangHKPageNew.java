/*
 * Builds the holdings screen from a personal capital view, a WeiTuoChicangStockListHKNew list and
 * a refresh button, all looked up by id once inflation finishes. The refresh button's listener is
 * a WeiTuoChicangHKPageNewRefreshListener given this page, and the navigation bar is hidden when
 * MiddlewareProxy returns a UiManager. Theme colors are applied at inflation and again on each
 * theme change, which the page listens for from container foreground until container removal.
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
import com.evtanix.optimize.WeiTuoChicangHKPageNewRefreshListener;
import com.evtanix.plat.android.JinTongSecurity.R;

public class WeiTuoChicangHKPageNew extends RelativeLayout implements ThemeChangeListener, ComponentContainer {

    private WeiTuoChichangPersonalCapitalHK personalCapital;
    private WeiTuoChicangStockListHKNew stockList;
    private Button refreshButton;

    /**
     * Give outside code the child views of a page; both are null before initViews runs from
     * onFinishInflate.
     */
    public static WeiTuoChichangPersonalCapitalHK getPersonalCapital(WeiTuoChicangHKPageNew chicangHKPage) {
        return chicangHKPage.personalCapital;
    }

    public static WeiTuoChicangStockListHKNew getStockList(WeiTuoChicangHKPageNew chicangHKPage) {
        return chicangHKPage.stockList;
    }

    public WeiTuoChicangHKPageNew(Context context) {
        super(context);
    }

    public WeiTuoChicangHKPageNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Binding and theming happen before the superclass call.
        initViews();
        super.onFinishInflate();
    }

    private void initViews() {
        personalCapital = (WeiTuoChichangPersonalCapitalHK) findViewById(R.id.chicang_personal_capital);
        stockList = (WeiTuoChicangStockListHKNew) findViewById(R.id.chicang_stock_list);
        refreshButton = (Button) findViewById(R.id.refresh_buttom);
        refreshButton.setOnClickListener(new WeiTuoChicangHKPageNewRefreshListener(this));
        UiManager viewNavigation = MiddlewareProxy.getUiManager();
        if (viewNavigation != null) {
            viewNavigation.setBarVisible(false);
        }

        applyTheme();
    }

    /**
     * Sets this page's background and button drawable, then lets each child view restyle itself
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
        TitleBarStruct struct = new TitleBarStruct();
        // Only the title flag is set; no title text is given.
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
     * Going to the background keeps the theme listener registered; only removal drops it.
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
