/*
 * Drives the HK and SGT connect agreement flow end to end under Robolectric. The permission pages
 * open agreement frame 3321, which walks through up to three pages (risk-mismatch notice, risk
 * disclosure, entrust agreement) before sending the open request, then returns to a permission
 * page. Local pages are asset HTML in the WebView, and their confirm button needs both the ticked
 * checkbox and a finished page load. Server-driven pages take their text, titles and button types
 * from control data instead. The tests change TradingServer's static account state to force a
 * refusal.
 */
package com.evtanix.android.weituo.component.hkstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.optimize.AppTestBase;
import com.evtanix.optimize.CtrlStruct;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TextStruct;
import com.evtanix.optimize.TradingServer;
import com.evtanix.plat.android.JinTongSecurity.R;

import org.junit.Test;

public class AgreementTest extends AppTestBase {

    /**
     * Local agreement pages are asset files, so each expected URL is this prefix plus a file name.
     */
    private static final String ASSET = "file:///android_asset/";

    private WebView web() {
        return activity.findViewById(R.id.wvShow);
    }

    private String url() {
        return shadowOf(web()).getLastLoadedUrl();
    }

    /**
     * The page title is shown in the action bar's custom view, which this cast assumes is a
     * TextView.
     */
    private String title() {
        return ((TextView) activity.getActionBar().getCustomView()).getText().toString();
    }

    private boolean confirmEnabled() {
        return activity.findViewById(R.id.btnSure).isEnabled();
    }

    /** The WebView has loaded its page; nothing renders here, so the test says so. */
    private void loaded() {
        shadowOf(web()).getWebViewClient().onPageFinished(web(), url());
    }

    /**
     * On local pages, ticking the box is not enough by itself; confirm also waits for loaded().
     */
    private void check() {
        ((CheckBox) activity.findViewById(R.id.cbTextTip)).setChecked(true);
    }

    /**
     * Opens the agreement frame directly with RuntimeParam id 26, a colon-separated string. The
     * tests vary its third field, which decides the first page, and an optional fourth field SGT
     * picks that market. start(3320) puts the HK permission page beneath the agreement frame.
     */
    private HkStockPermissionOpenAgreement agreement(String param) {
        start(3320);
        return open(3321, new RuntimeParam(26, param));
    }

    @Test
    public void localAgreementsOpenHkConnect() {
        start(3320);
        click(R.id.btnPermissionOpen);
        assertEquals(ASSET + "hgt_risk_level_not_match.html", url());
        assertEquals("风险等级不匹配提示", title());
        check();
        // The box is ticked but the page has not finished loading, so confirm stays disabled;
        // enabling it takes both.
        assertFalse(confirmEnabled());
        loaded();
        assertTrue(confirmEnabled());
        click(R.id.btnSure);
        assertEquals(ASSET + "hgt_risk_show.html", url());
        assertEquals("港股通交易风险揭示书", title());
        assertEquals("本人已阅读并理解《港股通交易风险揭示书》", text(R.id.cbTextTip));
        // Each confirm moves to the next local page, and confirm stays disabled until that page
        // loads.
        assertFalse(confirmEnabled());
        loaded();
        click(R.id.btnSure);
        assertEquals(ASSET + "hgt_weituo_agreement.html", url());
        assertEquals("港股通交易委托协议", title());
        loaded();
        click(R.id.btnSure);
        // TradingServer accepts the open, so the success dialog leads back to the permission page,
        // which now shows the opened state.
        assertEquals("港股通权限开通成功", answerDialog());
        assertTrue(page() instanceof HkStockPermissionOpen);
        assertEquals("已开通", text(R.id.tvOpenState));
        // Opening HK must leave the SGT flag unset.
        assertFalse(TradingServer.sgtOpened);
    }

    @Test
    public void localAgreementsOpenSgtAndARefusalShowsItsReason() {
        start(3334);
        click(R.id.btnPermissionOpen);
        assertEquals(ASSET + "sgt_risk_level_not_match.html", url());
        assertEquals("本人已知晓风险等级不匹配，自愿开通深港通", text(R.id.cbTextTip));
        check();
        loaded();
        click(R.id.btnSure);
        assertEquals("深港通交易风险揭示书", title());
        loaded();
        click(R.id.btnSure);
        assertEquals(ASSET + "sgt_weituo_agreement.html", url());
        loaded();
        // With cash at 0, assets are the holdings' 154400 only, below TradingServer.MIN_ASSETS of
        // 500000. fitFlags is then not 111, the server refuses with that reason, and the page
        // stays on the agreement.
        TradingServer.cash = 0;
        click(R.id.btnSure);
        assertEquals("您不符合深港通开通条件", answerDialog());
        assertTrue(page() instanceof HkStockPermissionOpenAgreement);

        // reset reloads the account's cash, so the same confirm now succeeds without walking the
        // pages again.
        TradingServer.reset();
        click(R.id.btnSure);
        assertEquals("深港通权限开通成功", answerDialog());
        assertEquals("已开通", text(R.id.tvOpenState));
        assertFalse(TradingServer.hkOpened);
    }

    @Test
    public void firstPageFollowsTheRiskLevelAndBackStepsBack() {
        HkStockPermissionOpenAgreement agreement = agreement("0101:880001:中低风险");
        assertEquals(ASSET + "hgt_risk_level_not_match.html", url());
        // On the first local page onKeyDown returns false, which leaves back to the activity, and
        // the activity pops to the HK permission page.
        assertFalse(agreement.onKeyDown(KeyEvent.KEYCODE_BACK));
        activity.onBackPressed();
        assertTrue(page() instanceof HkStockPermissionOpen);

        // With this risk level, the mismatch notice is skipped and SGT starts at the disclosure.
        // The page handles back itself and lands on the SGT permission page, even though start
        // opened 3320 beneath it.
        agreement = agreement("0101:880001:积极型:SGT");
        assertEquals(ASSET + "sgt_risk_show.html", url());
        assertEquals("深港通交易风险揭示书", title());
        assertTrue(agreement.onKeyDown(KeyEvent.KEYCODE_BACK));
        assertTrue(page() instanceof SgtPermissionOpen);

        // EmptyValue still leads to the mismatch notice. After two confirms the flow is on page
        // three, and each back steps one page back; the reloaded page has confirm disabled again
        // and restores the HK tip text.
        agreement = agreement("0101:880001:EmptyValue");
        check();
        loaded();
        click(R.id.btnSure);
        loaded();
        click(R.id.btnSure);
        assertTrue(agreement.onKeyDown(KeyEvent.KEYCODE_BACK));
        assertEquals(ASSET + "hgt_risk_show.html", url());
        assertFalse(confirmEnabled());
        assertTrue(agreement.onKeyDown(KeyEvent.KEYCODE_BACK));
        assertEquals(ASSET + "hgt_risk_level_not_match.html", url());
        assertEquals("本人已知晓风险等级不匹配，自愿开通港股通", text(R.id.cbTextTip));

        start(3320);
        // The setting is added before the frame is opened. With ggt_only_needs_two_agreements set,
        // the disclosure is the first page, so back from it leaves the frame.
        setting("ggt_only_needs_two_agreements=10000");
        agreement = open(3321, new RuntimeParam(26, "0101:880001:EmptyValue"));
        assertEquals(ASSET + "hgt_risk_show.html", url());
        assertTrue(agreement.onKeyDown(KeyEvent.KEYCODE_BACK));
        assertTrue(page() instanceof HkStockPermissionOpen);
    }

    @Test
    public void serverAgreementsOpenHkConnect() {
        start(3320);
        // In server mode the agreement text arrives as control data and goes into tv_content,
        // while the WebView is hidden.
        setting("ggt_permission_open_contract_mode=10000");
        click(R.id.btnPermissionOpen);
        TextView content = activity.findViewById(R.id.tv_content);
        assertEquals(View.GONE, web().getVisibility());
        assertTrue(content.getText().toString().startsWith("港股通交易风险揭示书\n"));
        assertEquals("港股通交易风险揭示书", title());
        assertEquals("本人已阅读并同意《港股通交易风险揭示书》", text(R.id.cbTextTip));
        // Server pages enable confirm on the checkbox alone, so no loaded() call is needed.
        check();
        click(R.id.btnSure);
        assertEquals("港股通交易委托协议", title());
        assertFalse(confirmEnabled());
        check();
        click(R.id.btnSure);
        assertEquals("港股通权限开通成功", answerDialog());
        assertTrue(page() instanceof HkStockPermissionOpen);
        assertEquals("已开通", text(R.id.tvOpenState));
    }

    @Test
    public void serverAgreementsShowInTheWebViewAndFollowTheButtonType() {
        start(3334);
        setting("ggt_permission_open_contract_mode=10000");
        // show_mode puts the server text into the WebView through loadData instead of into
        // tv_content.
        setting("ggt_permission_open_contract_show_mode=10000");
        HkStockPermissionOpenAgreement agreement = open(3321, new RuntimeParam(26, "0101:880001:EmptyValue:SGT"));
        assertTrue(shadowOf(web()).getLastLoadData().data.startsWith("深港通交易风险揭示书\n"));
        // getRequestParams(1) must send control 36846 as 1 and control 2167 as sgt. These are the
        // two controls TradingServer.handle reads to pick the agreement page and the market.
        assertEquals("ctrlcount=2\nctrlid_0=36846\nctrlvalue_0=1\nctrlid_1=2167\nctrlvalue_1=sgt",
                agreement.getRequestParams(1));

        // The button type in control 38299 of a pushed reply decides what doNextStep does: wtxy
        // moves to the entrust agreement, and back returns to the disclosure.
        CtrlStruct push = new CtrlStruct();
        push.putCtrlContent(38299, "wtxy");
        agreement.handleCtrlData(push);
        agreement.doNextStep();
        idle();
        assertEquals("深港通交易委托协议", title());
        push.putCtrlContent(38299, "back");
        agreement.handleCtrlData(push);
        // The test expects an empty CtrlStruct handled between the two not to stop the back step
        // that follows.
        agreement.handleCtrlData(new CtrlStruct());
        agreement.doNextStep();
        idle();
        assertEquals("深港通交易风险揭示书", title());

        // Once answered, message 3118 with this text makes the page navigate to frame 3040 with
        // param 5:3052. No page exists for that frame, so UiManager only logs the attempt.
        agreement.showMessageDialog(new TextStruct(3118, null, "请先签署电子签名约定书"));
        answerDialog();
        assertEquals("no page for frame 3040, param 5:3052", lastNavigationLog());
        assertTrue(agreement.onKeyDown(KeyEvent.KEYCODE_BACK));
        assertTrue(page() instanceof SgtPermissionOpen);
    }
}
