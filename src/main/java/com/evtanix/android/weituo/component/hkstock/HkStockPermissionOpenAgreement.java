/*
 * A view that takes the user through the agreement pages needed to open a market trading
 * permission and then sends the open request. It runs in one of two modes, read from the function
 * manager. With contractMode 0 it moves through three local agreement URLs (steps 0 to 2), and on
 * the last step sends request 21626. Otherwise the server drives the pages: request() and each
 * button press send 21629 with requestFlag, and CtrlStruct pushes come back through receive and
 * messageHandler into handleCtrlData, which sets the tip, content, title and next flag.
 * onPageFinishInflate must run before parseRuntimeParam, and getTitleStruct must run before any
 * code that sets the title text.
 */
package com.evtanix.android.weituo.component.hkstock;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.AgreementWebViewClient;
import com.evtanix.optimize.Component;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.CtrlStruct;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.DialogOkClickListener;
import com.evtanix.optimize.GotoFrameAction;
import com.evtanix.optimize.HkStockPermissionOpenAgreementHandler;
import com.evtanix.optimize.InstanceIdException;
import com.evtanix.optimize.InstanceIdManager;
import com.evtanix.optimize.MessageDialogOkClickListener;
import com.evtanix.optimize.MiddlewareProxy;
import com.evtanix.optimize.NetworkClient;
import com.evtanix.optimize.OnKeyDownListener;
import com.evtanix.optimize.ResponseStruct;
import com.evtanix.optimize.RetMsgDialogDismissListener;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TextStruct;
import com.evtanix.optimize.ThemeManager;
import com.evtanix.optimize.TitleBarStruct;
import com.evtanix.optimize.TitleViewFactory;
import com.evtanix.plat.android.JinTongSecurity.R;

import java.util.Map;

/**
 * 港股通业务开通协议
 *
 */
public class HkStockPermissionOpenAgreement extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        Component, ComponentContainer, OnKeyDownListener, NetworkClient {
    /**
     * Passed as the first argument to every MiddlewareProxy.request call here: the final open
     * request (21626) and the flag-driven page request (21629).
     */
    public static final int JY_OPEN_CTRL = 2601;//港股通开通接口
    /**
     * Default functionId; it is also the frame GotoFrameAction targets when back leaves the page.
     */
    private static final int FUNID_HK_AND_SH = 3320;
    /**
     * Chosen when the fourth runtime item is exactly "SGT".
     */
    private static final int FUNID_HK_AND_S = 3334;
    /**
     * Control id under which getRequestParams sends requestFlag.
     */
    public static final int SUPPORT_FALG_CTRLID = 36846;
    /**
     * Values handleCtrlData gives requestFlag from the pushed button type; 0 is used for any other
     * non-empty type.
     */
    public static final int WTXY_AGREEMENT_SHOW = 1;
    public static final int WTXY_AGREEMENT_COMFIRM = 2;
    public static final int MESSAGE_ON_RENDER = 2;
    public static final int MESSAGE_ON_RECEIVE_ERROR = 3;
    public static final int MESSAGE_ON_RECEIVE_MESSAGE = 4;
    public static final int MESSAGE_ON_RECEIVE_PUSH = 5;

    private WebView webView;

    public Button sureButton;
    private TextView titleView;
    private CheckBox checkBox;
    private HkStockPermissionOpenAgreementHandler messageHandler;
    /**
     * Three URLs indexed by step, in the order of initOpenAgreementUrls: risk_level_not_match,
     * risk_show, then weituo_agreement.
     */
    private String[] agreementUrls;
    private String firstParam;
    private String secondParam;
    private String riskLevel;
    private String riskTitle;
    private String riskShowTitle;
    private String weituoTitle;
    /**
     * Index into agreementUrls while contractMode is 0; doNextStep moves it forward 0 to 1 to 2
     * and onKeyDown moves it back.
     */
    private int step;
    private TextView contentView;
    /**
     * True when no risk level was given; onKeyDown reads it to decide whether back from step 1
     * returns to step 0.
     */
    private boolean skipRiskStep;
    /**
     * contractMode, showMode and twoAgreementsMode are function-manager values where 10000 turns
     * on the other behaviour and 0 is the default.
     */
    private int contractMode = 0;
    private int showMode = 0;
    private int twoAgreementsMode = 0;
    /**
     * Sent as ctrlvalue_0 by requestByFlag; only handleCtrlData changes it, from control 38299.
     */
    private int requestFlag = 0;
    /**
     * The sure button is enabled only when this and the checkbox are both true. In the code shown,
     * handleCtrlData sets it true and each step change clears it.
     */
    public boolean tipReady;
    public boolean agreeChecked;
    private int functionId = FUNID_HK_AND_SH;
    /**
     * Empty by default, or "sgt". It is sent as the value of control 2167, and any value other
     * than "sgt" selects the hgt URL set.
     */
    private String marketType = "";
    private Map<String, String[]> urlsByMarket = new ArrayMap<>();
    private boolean riskConfirmed;

    public HkStockPermissionOpenAgreement(Context context) {
        super(context);
    }

    public HkStockPermissionOpenAgreement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPageFinishInflate() {
        // Views and the handler must exist before applyTheme and before parseRuntimeParam touches
        // checkBox and webView.
        initViews();
        applyTheme();
    }

    private void initViews() {
        sureButton = (Button) findViewById(R.id.btnSure);
        sureButton.setOnClickListener(this);
        // Starts disabled; onCheckedChanged enables it once the box is checked and tipReady is
        // true.
        sureButton.setEnabled(false);
        checkBox = (CheckBox) findViewById(R.id.cbTextTip);
        checkBox.setOnCheckedChangeListener(this);
        agreeChecked = false;
        webView = (WebView) findViewById(R.id.wvShow);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        // Agreement pages are served from cache when present; JavaScript is off for these pages.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new AgreementWebViewClient(this));

        messageHandler = new HkStockPermissionOpenAgreementHandler(this);
        riskTitle = getResources().getString(R.string.ggt_permission_open_risk_level_not_match_title);
        riskShowTitle = getResources().getString(R.string.ggt_permission_open_risk_show_titile);
        weituoTitle = getResources().getString(R.string.ggt_permission_open_weituo_agreement_title);
        // Default before parseRuntimeParam sees a risk level; it is reset to false only when a
        // real level arrives.
        skipRiskStep = true;
        tipReady = false;
        riskConfirmed = false;

        contractMode = MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_permission_open_contract_mode", 0);
        showMode = MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_permission_open_contract_show_mode", 0);
        // With server mode and showMode 0, handleCtrlData writes decoded agreement text into this
        // scrolling TextView instead of the WebView.
        if (contractMode == 10000 && showMode == 0) {
            contentView = (TextView) findViewById(R.id.tv_content);
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    private void applyTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        checkBox.setTextColor(ThemeManager.getColor(getContext(), R.color.text_dark_color));
        sureButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.jiaoyi_btn_buy_bg));
    }

    public int OnNotifyProcess(String methodName) {
        return 0;
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onRemove() {
        // Queued receive messages are dropped so none is handled after removal; the handler is
        // nulled so it is not reused.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void parseRuntimeParam(RuntimeParam runtimeParam) {
        // Type 26 carries a colon-separated value "first:second:risk[:market]". For example,
        // "A:B:低:SGT" gives functionId 3334, marketType "sgt", and step 0, because the risk level
        // contains 低.
        if (runtimeParam != null && runtimeParam.getType() == 26) {
            String[] items = ((String) runtimeParam.getValue()).split(":");
            firstParam = items[0];
            secondParam = items[1];
            riskLevel = items[2];
            if (items.length > 3) {
                if ("SGT".equals(items[3])) {
                    functionId = FUNID_HK_AND_S;
                    marketType = "sgt";
                    riskTitle = getResources().getString(R.string.sgt_permission_open_risk_level_not_match_title);
                    riskShowTitle = getResources().getString(R.string.sgt_permission_open_risk_show_titile);
                    weituoTitle = getResources().getString(R.string.sgt_permission_open_weituo_agreement_title);
                }
            }
            // Must come after the market check, because it picks the URL set from marketType.
            initOpenAgreementUrls();

            // Only contractMode 0 loads a local page here; in server mode the content arrives
            // after request().
            if (contractMode == 0) {
                // The literal "EmptyValue" marks a missing risk level. In that case the flow
                // starts at step 0 unless twoAgreementsMode is 10000.
                if (!riskLevel.equals("EmptyValue")) {
                    skipRiskStep = false;
                    // A level containing 低 starts at the mismatch page (step 0); any other level
                    // goes straight to the disclosure page (step 1).
                    if (riskLevel.contains("低")) {
                        step = 0;
                        if (marketType.equals("sgt")) {
                            checkBox.setText(getContext().getResources().getString(R.string.sgt_permission_open_risk_level_not_match_tip));
                        }
                    } else {
                        step = 1;
                        if (marketType.equals("sgt")) {
                            checkBox.setText(getContext().getResources().getString(R.string.sgt_permission_open_risk_show_tip));
                        } else {
                            checkBox.setText(getContext().getResources().getString(R.string.ggt_permission_open_risk_show_tip));
                        }
                    }
                } else {
                    skipRiskStep = true;
                    step = 0;
                    if (marketType.equals("sgt")) {
                        checkBox.setText(getContext().getResources().getString(R.string.sgt_permission_open_risk_level_not_match_tip));
                    }
                    // twoAgreementsMode is read only in this branch, so it stays 0 whenever a risk
                    // level was given.
                    twoAgreementsMode = MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_only_needs_two_agreements", 0);
                    if (twoAgreementsMode == 10000) {
                        step = 1;
                        if (marketType.equals("sgt")) {
                            checkBox.setText(getContext().getResources().getString(R.string.sgt_permission_open_risk_show_tip));
                        } else {
                            checkBox.setText(getContext().getResources().getString(R.string.ggt_permission_open_risk_show_tip));
                        }
                    }
                }
                // Loads the page for the chosen step; agreementUrls was filled just above.
                webView.loadUrl(agreementUrls[step]);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSure) {
            doNextStep();
        }
    }

    /**
     * Each forward move loads the next page, changes the tip text, disables the button and clears
     * tipReady. The user must then meet the onCheckedChanged condition again to go on.
     */
    public void doNextStep() {
        if (contractMode == 0) {
            if (step == 0) {
                step = 1;
                titleView.setText(riskShowTitle);
                webView.loadUrl(agreementUrls[step]);
                if (marketType.equals("sgt")) {
                    checkBox.setText(getContext().getResources().getString(R.string.sgt_permission_open_risk_show_tip));
                } else {
                    checkBox.setText(getContext().getResources().getString(R.string.ggt_permission_open_risk_show_tip));

                }
                sureButton.setEnabled(false);
                tipReady = false;
            } else if (step == 1) {
                step = 2;
                titleView.setText(weituoTitle);
                webView.loadUrl(agreementUrls[step]);
                if (marketType.equals("sgt")) {
                    checkBox.setText(getContext().getResources().getString(R.string.sgt_permission_open_weituo_agreement_tip));
                } else {
                    checkBox.setText(getContext().getResources().getString(R.string.ggt_permission_open_weituo_agreement_tip));
                }
                sureButton.setEnabled(false);
                tipReady = false;
            } else if (step == 2) {
                // Four controls: 36833 gets secondParam, 36834 gets firstParam, 36835 gets 0, and
                // 2167 gets marketType. Lines end in "\r\n", unlike getRequestParams. With the
                // default market the last line is "ctrlvalue_3=" with an empty value.
                String canshu = String.format("ctrlcount=4\r\nctrlid_0=36833\r\nctrlvalue_0=%s\r\nctrlid_1=36834\r\nctrlvalue_1=%s\r\nctrlid_2=36835\r\nctrlvalue_2=%s\r\nctrlid_3=2167\r\nctrlvalue_3=%s", secondParam, firstParam, 0, marketType);
                MiddlewareProxy.request(JY_OPEN_CTRL, 21626, getInstanceId(), canshu);
            }
        } else {
            // In server mode every press sends the flag from the latest push; the button stays
            // disabled until a push sets tipReady again.
            requestByFlag(requestFlag);
            sureButton.setEnabled(false);
            tipReady = false;
        }
    }

    @Override
    public void receive(ResponseStruct event) {
        // Events are not handled here; they are queued on messageHandler and processed on its
        // looper. 3004 (render) and 3005 (error) pass only the text. 3118 and CtrlStruct pushes pass the
        // whole event.
        if (event instanceof TextStruct) {
            if (((TextStruct) event).getId() == 3004) {
                Message message = Message.obtain();
                message.what = MESSAGE_ON_RENDER;
                message.obj = ((TextStruct) event).getText();
                messageHandler.sendMessage(message);
            } else if (((TextStruct) event).getId() == 3005) {
                Message message = Message.obtain();
                message.what = MESSAGE_ON_RECEIVE_ERROR;
                message.obj = ((TextStruct) event).getText();
                messageHandler.sendMessage(message);
            } else if (((TextStruct) event).getId() == 3118) {
                Message message = Message.obtain();
                message.what = MESSAGE_ON_RECEIVE_MESSAGE;
                message.obj = event;
                messageHandler.sendMessage(message);
            }
        } else if (event instanceof CtrlStruct) {
            Message message = Message.obtain();
            message.obj = event;
            message.what = MESSAGE_ON_RECEIVE_PUSH;
            messageHandler.sendMessage(message);
        }

    }

    @Override
    public void request() {
        // Only server mode asks for content when the component is requested; contractMode 0
        // already loaded its page in parseRuntimeParam.
        if (contractMode == 10000) {
            requestByFlag(requestFlag);
        }
    }

    /**
     * For flag 1 and market "sgt" this builds
     * "ctrlcount=2\nctrlid_0=36846\nctrlvalue_0=1\nctrlid_1=2167\nctrlvalue_1=sgt", with no
     * trailing newline.
     */
    public String getRequestParams(int requestFlag) {
        StringBuilder sb = new StringBuilder();
        sb.append("ctrlcount=2\n");
        sb.append("ctrlid_0=" + SUPPORT_FALG_CTRLID + "\n");
        sb.append("ctrlvalue_0=" + requestFlag + "\n");
        sb.append("ctrlid_1=" + 2167 + "\n");
        sb.append("ctrlvalue_1=" + marketType);
        return sb.toString();
    }

    public void requestByFlag(int requestFlag) {
        // Uses the same instance id as the 21626 request, so responses come back to this
        // component's receive.
        int instanceId = getInstanceId();
        String params = getRequestParams(requestFlag);
        MiddlewareProxy.request(JY_OPEN_CTRL, 21629, instanceId, params);
    }

    public int getInstanceId() {
        int instanceId = 0;
        // If InstanceIdManager.getInstanceId throws InstanceIdException, the returned id is 0.
        try {
            instanceId = InstanceIdManager.getInstanceId(this);
        } catch (InstanceIdException e) {
            e.printStackTrace();
        }
        return instanceId;
    }

    /**
     * jumpMain is handed to the dismiss listener, so its effect happens on any dismissal, not only
     * on the OK button.
     */
    public void showRetMsgDialog(String content, boolean jumpMain) {
        Dialog dialog = DialogFactory.createOneButtonDialog(getContext(), "提示", content, "确定");
        View okBtn = dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new DialogOkClickListener(this, dialog));
        dialog.setOnDismissListener(new RetMsgDialogDismissListener(jumpMain));
        dialog.show();
    }

    /**
     * Same dialog as above but with no dismiss listener.
     */
    public void showRetMsgDialog(String content) {
        Dialog dialog = DialogFactory.createOneButtonDialog(getContext(), "提示", content, "确定");
        View okBtn = dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new DialogOkClickListener(this, dialog));
        dialog.show();
    }

    /**
     * The event id is read but takes no part in building the dialog.
     */
    public void showMessageDialog(TextStruct event) {
        String title = event.getTitle();
        String message = event.getText();
        int number = event.getId();

        // A null title is replaced only when the message contains 约定书. Otherwise a null title is
        // passed on as it is.
        if (title == null && message.contains("约定书")) {
            title = "提示";
        }

        // The message is also given to the OK listener, so its handling can depend on the text.
        Dialog dialog = DialogFactory.createOneButtonDialog(getContext(), title, message, "确定");
        View okBtn = dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new MessageDialogOkClickListener(this, dialog, message));
        dialog.show();
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        // This is where titleView is created; doNextStep, onKeyDown and handleCtrlData later
        // change its text. Step 1 gets riskShowTitle and every other step gets riskTitle.
        TitleBarStruct title = new TitleBarStruct();
        titleView = TitleViewFactory.createTitleView(getContext(), riskTitle);
        if (step == 1) {
            titleView = TitleViewFactory.createTitleView(getContext(), riskShowTitle);
        }
        title.setTitleView(titleView);
        return title;
    }

    @Override
    public boolean getBottomVisiable() {
        // The bottom bar is hidden for this page.
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public boolean onKeyDown(int keyCode) {
        // Only the back key is handled; every other key returns false so the container can process
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In server-driven modes, back always leaves through GotoFrameAction(0, functionId) and consumes
            // the key.
            if (contractMode != 0) {
                MiddlewareProxy.executeAction(new GotoFrameAction(0, functionId));
                return true;
            } else {
                // At step 0, returning false leaves the back key to the container.
                if (step == 0) {
                    return false;
                } else if (step == 1) {
                    // Back from step 1 returns to the mismatch page only when no risk level was
                    // given and two-agreement mode is off. Otherwise step 0 was never shown, so
                    // the page is left.
                    if (skipRiskStep && twoAgreementsMode != 10000) {
                        step = 0;
                        titleView.setText(riskTitle);
                        sureButton.setEnabled(false);
                        tipReady = false;
                        riskConfirmed = false;
                        webView.loadUrl(agreementUrls[step]);
                        if (marketType.equals("sgt")) {
                            checkBox.setText(getContext().getResources().getString(R.string.sgt_permission_open_risk_level_not_match_tip));
                        } else {
                            checkBox.setText(getContext().getResources().getString(R.string.ggt_permission_open_risk_level_not_match_tip));
                        }
                        return true;
                    } else {
                        MiddlewareProxy.executeAction(new GotoFrameAction(0, functionId));
                        return true;
                    }
                } else if (step == 2) {
                    // Step 2 always goes back to the disclosure page, resetting the tip, the
                    // button and riskConfirmed the same way a forward move does.
                    step = 1;
                    titleView.setText(riskShowTitle);
                    sureButton.setEnabled(false);
                    tipReady = false;
                    riskConfirmed = false;
                    webView.loadUrl(agreementUrls[step]);
                    if (marketType.equals("sgt")) {
                        checkBox.setText(getContext().getResources().getString(R.string.sgt_permission_open_risk_show_tip));
                    } else {
                        checkBox.setText(getContext().getResources().getString(R.string.ggt_permission_open_risk_show_tip));
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.equals(checkBox)) {
            agreeChecked = isChecked;
            // Example: when the box is checked while tipReady is false, the button stays off; a
            // later push that sets tipReady does not enable it until the box changes again.
            if (isChecked && tipReady) {
                sureButton.setEnabled(true);
            } else {
                sureButton.setEnabled(false);
            }
        }
    }

    public void handleCtrlData(CtrlStruct push) {
        if (push != null) {
            // Each control (38296 tip, 38297 content, 38298 title, 38299 button type) is applied
            // only when non-empty, so a push can update any subset.
            String agreeTip = push.getCtrlContent(38296);
            if (!TextUtils.isEmpty(agreeTip)) {
                checkBox.setText(agreeTip);
                // Unchecking here fires onCheckedChanged, which disables the button before
                // tipReady becomes true. The user must tick the box again to go on.
                checkBox.setChecked(false);
                tipReady = true;
            }
            String htmldata = push.getCtrlContent(38297);
            if (!TextUtils.isEmpty(htmldata)) {
                try {
                    // When the data ends in "%3d", every "%3d" is turned back into "=" before
                    // Base64.decode decodes it. The bytes are then read as GB2312.
                    if (htmldata.endsWith("%3d")) {
                        htmldata = htmldata.replace("%3d", "=");
                    }
                    // Flag 0 is Base64.DEFAULT. A malformed string throws
                    // IllegalArgumentException, and the catch below absorbs it.
                    byte data[] = Base64.decode(htmldata, 0);
                    String text = new String(data, "gb2312");
                    // showMode 10000 renders the HTML in the WebView; any other value hides the
                    // WebView and shows the text in contentView.
                    if (showMode == 10000) {
                        webView.loadData(text, "text/html", "utf-8");
                    } else {
                        webView.setVisibility(GONE);
                        contentView.setText(text);
                        contentView.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String title = push.getCtrlContent(38298);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            String btnType = push.getCtrlContent(38299);
            if (!TextUtils.isEmpty(btnType)) {
                // "next" and "wtxy" both map to 1, "confirm" maps to 2, and any other non-empty
                // value maps to 0. An empty value keeps the previous flag.
                if ("next".equals(btnType) || "wtxy".equals(btnType)) {
                    requestFlag = WTXY_AGREEMENT_SHOW;
                } else if ("confirm".equals(btnType)) {
                    requestFlag = WTXY_AGREEMENT_COMFIRM;
                } else {
                    requestFlag = 0;
                }
            }
        }
    }

    public void initOpenAgreementUrls() {
        // Both market lists are rebuilt on every call. Each holds the three URLs in step order.
        urlsByMarket.put("sgt", new String[]{getResources().getString(R.string.sgt_permission_open_risk_level_not_match), getResources().getString(R.string.sgt_permission_open_risk_show), getResources().getString(R.string.sgt_permission_open_weituo_agreement)});
        urlsByMarket.put("hgt", new String[]{getResources().getString(R.string.hgt_permission_open_risk_level_not_match), getResources().getString(R.string.hgt_permission_open_risk_show), getResources().getString(R.string.hgt_permission_open_weituo_agreement)});
        // Only an exact "sgt" picks the sgt list; the empty default and any other value get the
        // hgt list.
        if ("sgt".equals(marketType)) {
            agreementUrls = urlsByMarket.get("sgt");
        } else {
            agreementUrls = urlsByMarket.get("hgt");
        }

    }
}
