/*
 * Checks the HK holdings pages 3350 and 3351 against TradingServer's account. The capital summary
 * and one row per holding come from the server replies, and the refresh button must fetch both
 * again after the server state changes. The theme test switches night mode while a page is shown
 * and expects the background and texts to change colour at once.
 */
package com.evtanix.android.weituo.component.hkstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.AppTestBase;
import com.evtanix.optimize.ThemeManager;
import com.evtanix.optimize.TradingServer;
import com.evtanix.plat.android.JinTongSecurity.R;

import org.junit.Test;

public class HoldingsTest extends AppTestBase {

    /**
     * Holding rows are TextView children of chicang_stock_list, in server order.
     */
    private String row(int index) {
        return ((TextView) ((LinearLayout) activity.findViewById(R.id.chicang_stock_list)).getChildAt(index)).getText().toString();
    }

    private void showsHoldingsAndRefreshes(int frameId) {
        start(frameId);
        assertFalse(activity.getActionBar().isShowing());
        assertEquals("总资产：574400.00\n可用资金：420000.00\n股票市值：154400.00", text(R.id.chicang_personal_capital));
        assertEquals("腾讯控股 00700 数量 200 市值 76100.00", row(0));
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.chicang_stock_list)).getChildCount());

        // Changing the static holdings is enough for the refresh to see new data, and resetServer
        // restores them before the next test.
        TradingServer.holdings.remove(0);
        TradingServer.holdings.get(0)[2] = "2000";
        click(R.id.refresh_buttom);
        // Expected figures: the market value is 154400 − 76100 (00700 removed) − 62300 + 124600
        // (00005 now 2000 × 62.30) = 140600, and adding the unchanged cash of 420000 gives 560600.
        assertEquals("总资产：560600.00\n可用资金：420000.00\n股票市值：140600.00", text(R.id.chicang_personal_capital));
        assertEquals("汇丰控股 00005 数量 2000 市值 124600.00", row(0));
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.chicang_stock_list)).getChildCount());
    }

    @Test
    public void holdingsPageShowsCapitalAndHoldingsAndRefreshes() {
        showsHoldingsAndRefreshes(3350);
    }

    @Test
    public void newHoldingsPageShowsCapitalAndHoldingsAndRefreshes() {
        showsHoldingsAndRefreshes(3351);
    }

    @Test
    public void themeChangeRecoloursTheShownPage() {
        WeiTuoChicangHKPage page = start(3350);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) page.getBackground()).getColor());
        ThemeManager.setNightMode(true);
        assertEquals(0xFF1C1C1E, ((ColorDrawable) page.getBackground()).getColor());
        assertEquals(0xFFE0E0E0, ((TextView) activity.findViewById(R.id.chicang_personal_capital)).getCurrentTextColor());
        assertEquals(0xFFE0E0E0, ((TextView) ((LinearLayout) activity.findViewById(R.id.chicang_stock_list)).getChildAt(0)).getCurrentTextColor());
        // Switches back so that later tests start in day mode.
        ThemeManager.setNightMode(false);
    }
}
