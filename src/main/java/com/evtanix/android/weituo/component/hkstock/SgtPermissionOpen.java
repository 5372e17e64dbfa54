/*
 * Shows the conditions for opening the permission and lets the user jump to fix each one or submit
 * the request. After inflation, initViews binds the views and reads function switches, and request
 * asks the server for data with the value sgt. receive wraps each CtrlStruct (what 0) or
 * TextStruct text (what 1) in a Message for messageHandler. updateView fills the rows and calls
 * transImageByFlag, which sets the check icons and, through contractOrNot, the contract row, and
 * decides whether the open button is enabled. The branchCode, accountNumber and riskLevel stored
 * there are what handleClick later joins into the open action's parameter.
 */
package com.evtanix.android.weituo.component.hkstock;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.AccountManager;
import com.evtanix.optimize.AppRuntime;
import com.evtanix.optimize.Component;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.InstanceIdException;
import com.evtanix.optimize.InstanceIdManager;
import com.evtanix.optimize.MiddlewareProxy;
import com.evtanix.optimize.NetworkClient;
import com.evtanix.optimize.GotoFrameAction;
import com.evtanix.optimize.DataRequestClient;
import com.evtanix.optimize.RequestParamBuilder;
import com.evtanix.optimize.RequestParamFactory;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.DialogOkClickListener;
import com.evtanix.optimize.SgtPermissionOpenHandler;
import com.evtanix.optimize.KeyValueParser;
import com.evtanix.optimize.ResponseStruct;
import com.evtanix.optimize.CtrlStruct;
import com.evtanix.optimize.TextStruct;
import com.evtanix.optimize.ThemeManager;
import com.evtanix.optimize.TitleBarStruct;
import com.evtanix.plat.android.JinTongSecurity.R;

import java.math.BigDecimal;

/**
 * 权限开通页面
 */

public class SgtPermissionOpen extends LinearLayout implements View.OnClickListener, Component, ComponentContainer, NetworkClient {


    /**
     * Assets row. The value text is set from field 36764 in updateView and may be overwritten from
     * the flags string in transImageByFlag; the label text changes only in that second case.
     */
    private TextView assetsValueText;
    private ImageView assetsStateIcon;
    private TextView assetsLabelText;

    /**
     * Knowledge row; clicking the whole layout opens the knowledge test frame through onClick.
     */
    private TextView knowledgeText;
    private ImageView knowledgeStateIcon;
    private RelativeLayout knowledgeLayout;

    /**
     * Risk row. riskText shows the level from field 36762, and the layout is hidden when
     * risk_test_or_contract_sign equals 10000.
     */
    private TextView riskText;
    private ImageView riskStateIcon;
    private RelativeLayout riskLayout;

    /**
     * Contract row, made visible only when ggt_permission_open_need_elc equals 10000;
     * contractOrNot sets its icons and texts from field 36765.
     */
    private TextView contractStateText;
    private TextView contractText;
    private ImageView contractStateIcon;
    private ImageView contractIcon;
    private RelativeLayout contractLayout;

    /**
     * Status line, tip line and open button, all set at the end of updateView.
     */
    private TextView openStateText;
    private TextView permissionTipText;
    private Button permissionOpenButton;


    // 为false时风险测评跳转使用sgt_risk_param参数
    private boolean isRiskTestSpecial;
    // 为true时开通条件需校验电子签名，否则校验风险等级
    private boolean isRiskLevelMatter;
    // 36771字段为1时置为true
    private boolean hasFlagSet;

    /**
     * Receives the messages built in receive and handleCtrlData. onRemove clears it and sets it to
     * null, after which responses are dropped.
     */
    private SgtPermissionOpenHandler messageHandler;

    /**
     * Filled by updateView and read by handleClick, which refuses to continue while branchCode or
     * accountNumber is null or empty, as both are before the first control response.
     */
    private String branchCode;
    private String accountNumber;
    private String riskLevel;

    public SgtPermissionOpen(Context context) {
        super(context);
    }

    public SgtPermissionOpen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPageFinishInflate() {
        // Views must be bound before applyTheme, since it sets colors on the fields initViews
        // assigns.
        initViews();
        applyTheme();
    }

    private void initViews() {
        assetsValueText = (TextView) findViewById(R.id.tvAssets);
        assetsStateIcon = (ImageView) findViewById(R.id.iAssetsState);
        assetsLabelText = (TextView) findViewById(R.id.assets_text);

        knowledgeText = (TextView) findViewById(R.id.tvKnowledge);
        knowledgeStateIcon = (ImageView) findViewById(R.id.iKnowledgeState);
        knowledgeLayout = (RelativeLayout) findViewById(R.id.knowledgeLay);

        riskText = (TextView) findViewById(R.id.tvRisk);
        riskStateIcon = (ImageView) findViewById(R.id.iRiskState);
        riskLayout = (RelativeLayout) findViewById(R.id.riskLay);

        contractStateText = (TextView) findViewById(R.id.tvContractState);
        contractText = (TextView) findViewById(R.id.tvContract);
        contractStateIcon = (ImageView) findViewById(R.id.iContractState);
        contractIcon = (ImageView) findViewById(R.id.iContract);
        contractLayout = (RelativeLayout) findViewById(R.id.contract);
        // 特定券商可点击电子签名布局
        KeyValueParser config = new KeyValueParser(AppRuntime.getInstance().getUserSession().getConfig());
        String qsid = config.getValue("qsid");
        if (qsid.equals("75")) {
            contractLayout.setClickable(true);
            contractLayout.setOnClickListener(this);
        }

        openStateText = (TextView) findViewById(R.id.tvOpenState);
        permissionTipText = (TextView) findViewById(R.id.tvPermissionTip);
        permissionOpenButton = (Button) findViewById(R.id.btnPermissionOpen);

        permissionOpenButton.setOnClickListener(this);
        knowledgeLayout.setOnClickListener(this);
        riskLayout.setOnClickListener(this);

        // 判断是否为风评问卷特有标识
        int flag = MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_open_risk_test_is_special", 0);
        // A switch value of 0 sets isRiskTestSpecial, so the risk row keeps the frame chosen in
        // onClick; any other value leaves it false and onClick redirects to frame 3422.
        if (flag == 0) {
            isRiskTestSpecial = true;
        }
        // 判断风险等级是否为开通前置条件标识
        int mark = MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_open_risk_level_is_matter", 0);
        // With mark 0 the signed contract joins the open conditions and handleClick sends
        // EmptyValue in place of the risk level; otherwise the risk level must be known and is
        // sent.
        if (mark == 0) {
            isRiskLevelMatter = true;
        }

        // 默认未设置标记
        hasFlagSet = false;

        // 判断是否屏蔽风险测评按钮
        int isRiskTestNeed = MiddlewareProxy.getFunctionManager().getFunctionValue("risk_test_or_contract_sign", 0);
        if (isRiskTestNeed == 10000) {
            riskLayout.setVisibility(GONE);
        }

        // 判断是否需要显示电子签名协议布局
        int checkElc = MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_permission_open_need_elc", 0);
        // contractOrNot reads the same switch, so the contract is only checked when its row is
        // shown.
        if (checkElc == 10000) {
            contractLayout.setVisibility(VISIBLE);
        }

        // Wiring the text itself routes clicks to the contract branch of onClick for every broker,
        // while the layout click is wired only for qsid 75.
        contractText = (TextView) findViewById(R.id.tvContract);
        if (contractText != null) {
            contractText.setOnClickListener(this);
        }

        // Created last; until then receive and handleCtrlData drop any response because they check
        // the handler for null.
        messageHandler = new SgtPermissionOpenHandler(this);

    }

    private void applyTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        int textDarkColor = ThemeManager.getColor(getContext(), R.color.text_dark_color);
        int lineDarkColor = ThemeManager.getColor(getContext(), R.color.list_divide_color);
        int itemBgColor = ThemeManager.getColor(getContext(), R.color.ggqq_jiaoyi_bg_color);

        assetsValueText.setTextColor(textDarkColor);
        knowledgeText.setTextColor(textDarkColor);
        riskText.setTextColor(textDarkColor);
        contractStateText.setTextColor(textDarkColor);
        contractText.setTextColor(textDarkColor);
        assetsLabelText.setTextColor(textDarkColor);

        // Status and tip start red; updateView may later switch the tip to green.
        openStateText.setTextColor(ThemeManager.getColor(getContext(), R.color.new_red));
        permissionTipText.setTextColor(ThemeManager.getColor(getContext(), R.color.new_red));
        permissionOpenButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.jiaoyi_btn_buy_bg));

        findViewById(R.id.ggt_open_top).setBackgroundColor(ThemeManager.getColor(getContext(), R.color.lgt_list_divider));

        findViewById(R.id.tips_layout).setBackgroundColor(ThemeManager.getColor(getContext(), R.color.pankou_dxjl_bg_color));

        findViewById(R.id.layout_1).setBackgroundColor(itemBgColor);
        knowledgeLayout.setBackgroundColor(itemBgColor);
        riskLayout.setBackgroundColor(itemBgColor);
        contractLayout.setBackgroundColor(itemBgColor);

        TextView tvPermissionOpenLabel = (TextView) findViewById(R.id.ggt_permision_open_text);
        tvPermissionOpenLabel.setTextColor(textDarkColor);
        TextView tips = (TextView) findViewById(R.id.tips);
        tips.setTextColor(textDarkColor);
        TextView tvKnowledgeLabel = (TextView) findViewById(R.id.knowledge_text);
        tvKnowledgeLabel.setTextColor(textDarkColor);
        TextView tvRiskLabel = (TextView) findViewById(R.id.risk_text);
        tvRiskLabel.setTextColor(textDarkColor);
        findViewById(R.id.line).setBackgroundColor(lineDarkColor);
        findViewById(R.id.line1).setBackgroundColor(lineDarkColor);

    }


    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct struct = new TitleBarStruct();
        struct.setTitle(getResources().getString(R.string.sgt_kh_page_title));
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

    public int OnNotifyProcess(String s) {
        return 0;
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
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onRemove() {
        // Removing callbacks with a null token drops every pending message, so responses not yet
        // handled are never applied to the removed views.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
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
        // Only a param of type 18 whose value is the string "1" starts a new DataRequestClient
        // request; a null param, other types or other values are ignored.
        if (runtimeParam != null) {
            if (18 == runtimeParam.getType()) {
                Object object = runtimeParam.getValue();
                if ("1".equals(object)) {
                    new DataRequestClient(getContext()).request();
                }

            }
        }
    }

    @Override
    public void receive(ResponseStruct response) {
        // Control data goes through handleCtrlData as message 0; plain text is sent as message 1
        // carrying only its string, so the handler can tell the two apart by what.
        if (response instanceof CtrlStruct) {
            handleCtrlData((CtrlStruct) response);
        } else if (response instanceof TextStruct) {
            if (response != null && messageHandler != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = ((TextStruct) response).getText();
                messageHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void request() {
        // Field 2167 carries the value sgt, and the request is sent with this page's instance id.
        RequestParamBuilder params = RequestParamFactory.newBuilder();
        params.put(2167, "sgt");
        MiddlewareProxy.request(3334, 21625, getInstanceId(), params.build());
    }


    public void handleCtrlData(CtrlStruct ctrlData) {
        // Drops the data when either the struct or the handler is null, for example after
        // onRemove.
        if (ctrlData != null && messageHandler != null) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = ctrlData;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Returns 0 when InstanceIdManager throws, so the request is still sent, with id 0.
     */
    public int getInstanceId() {
        int iid = 0;
        try {
            iid = InstanceIdManager.getInstanceId(this);
        } catch (InstanceIdException exception) {
            exception.printStackTrace();
        }
        return iid;
    }

    /**
     * 收到服务器数据后更新界面
     * 风评等级36762，知识测评36763，资产36764，电子签名36765，开通状态36766
     */

    public void updateView(CtrlStruct ctrlData) {
        // Stored before transImageByFlag runs, because that method checks riskLevel when
        // isRiskLevelMatter is false.
        riskLevel = ctrlData.getCtrlContent(36762);
        riskText.setText(riskLevel);
        // 资产信息判断
        String assets = ctrlData.getCtrlContent(36764);
        // May be replaced inside transImageByFlag when the third flag character is #.
        assetsValueText.setText(getAssetsStr(assets));

        knowledgeText.setText(ctrlData.getCtrlContent(36763));

        // The branch code comes from field 36768, while the account comes from the current
        // account, not from the response.
        branchCode = ctrlData.getCtrlContent(36768);
        accountNumber = AccountManager.getInstance(getContext()).getCurrentAccount().fundAccount;
        // 是否满足开通条件
        boolean isOpenOrFit = transImageByFlag(ctrlData);
        knowledgeLayout.setClickable(true);
        riskLayout.setClickable(true);
        // Field 36766 equal to "1" means opened: the button is disabled whatever the conditions,
        // and only the tip shows whether they are met. Any other value, null included, takes the
        // not-opened branch, where the button is enabled only when the conditions are met.
        if ("1".equals(ctrlData.getCtrlContent(36766))) {//已开通
            permissionOpenButton.setEnabled(false);
            permissionOpenButton.setTextColor(getResources().getColor(R.color.lightblack));
            openStateText.setText(getResources().getString(R.string.ggt_permision_opened));
            if (isOpenOrFit) {
                permissionTipText.setText(getResources().getString(R.string.sgt_permision_open_fit_tip));
                permissionTipText.setTextColor(ThemeManager.getColor(getContext(), R.color.new_green));
            } else {
                permissionTipText.setText(getResources().getString(R.string.sgt_permision_open_not_fit_tip));
                permissionTipText.setTextColor(ThemeManager.getColor(getContext(), R.color.new_red));
            }
        } else { //没开通
            knowledgeLayout.setClickable(true);
            riskLayout.setClickable(true);
            openStateText.setText(getResources().getString(R.string.ggt_permision_not_open));
            if (isOpenOrFit) {
                permissionOpenButton.setEnabled(true);
                permissionOpenButton.setTextColor(Color.WHITE);
                permissionTipText.setText(getResources().getString(R.string.sgt_permision_open_fit_tip));
                permissionTipText.setTextColor(ThemeManager.getColor(getContext(), R.color.new_green));
            } else {
                permissionOpenButton.setEnabled(false);
                permissionOpenButton.setTextColor(getResources().getColor(R.color.lightblack));
                permissionTipText.setText(getResources().getString(R.string.sgt_permision_open_not_fit_tip));
                permissionTipText.setTextColor(ThemeManager.getColor(getContext(), R.color.new_red));
            }
        }

    }

    /**
     * Returns whether the open conditions are met, setting check icons along the way. Field 36771
     * equal to "1" returns true at once and leaves icons and contract row untouched. Otherwise
     * field 36767 needs at least three characters, for risk, knowledge and assets, each 1 when
     * met; a null or shorter value returns false without changing any icon. For "101" the
     * knowledge check fails and the result is false.
     */
    public boolean transImageByFlag(CtrlStruct ctrlData) {
        String riskLevelFlag = ctrlData.getCtrlContent(36771);
        if (riskLevelFlag != null && riskLevelFlag.equals("1")) {
            hasFlagSet = true;
            return true;
        }

        String flags = ctrlData.getCtrlContent(36767);
        boolean result = true;
        if (flags == null) {
            return false;
        }
        if (flags.length() < 3) {
            return false;
        }
        // riskState
        if (flags.charAt(0) == '1') {
            riskStateIcon.setImageResource(R.drawable.check_right);
        } else {
            riskStateIcon.setImageResource(R.drawable.check_error);
            result = false;
        }
        // knowState
        if (flags.charAt(1) == '1') {
            knowledgeStateIcon.setImageResource(R.drawable.check_right);
        } else {
            knowledgeStateIcon.setImageResource(R.drawable.check_error);
            result = false;
        }
        // assestsState
        if (flags.charAt(2) == '1') {
            assetsStateIcon.setImageResource(R.drawable.check_right);
        } else if (flags.charAt(2) == '0') {
            assetsStateIcon.setImageResource(R.drawable.check_error);
            result = false;
        } else if (flags.charAt(2) == '#') {
            if (flags.length() > 3) {
                assetsStateIcon.setVisibility(View.INVISIBLE);
                String assets = flags.substring(3);
                assetsValueText.setText(getAssetsStr(assets));
                assetsLabelText.setText("您的资产");
            }
        }
        // 是否已签署电子签名协议
        boolean contractFlag = contractOrNot(ctrlData.getCtrlContent(36765));
        // 判断条件保证经过风评，并且需要风险等级 或者经过风评，不需要风险等级
        if (isRiskLevelMatter) {
            result = result && contractFlag;
        }
        // With isRiskLevelMatter false the contract is ignored, but riskLevel from updateView must
        // be non-null and not 未知; for example flags "111" with riskLevel 未知 return false.
        if (isRiskLevelMatter && (!result)) {
            return false;
        } else if (!isRiskLevelMatter && (!result || riskLevel == null || riskLevel.equals("未知"))) {
            return false;
        }
        return true;
    }

    /**
     * 各条件项及开通按钮的点击跳转
     */

    @Override
    public void onClick(View v) {
        // Starts with frame 0 and no param; each row branch below sets both before executeAction.
        GotoFrameAction model = new GotoFrameAction(0, 0);
        RuntimeParam param;
        int id = v.getId();
        if (id == R.id.btnPermissionOpen) {
            handleClick();
        } else {
            if (id == R.id.riskLay) {
                // With this switch at 0 the risk row goes to frame 3336 with a type-8 param of 1;
                // otherwise to the frame id in the hgt_permission_open_fxcp integer resource with
                // a type-5 param of 2642.
                int oldfxcp = MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_jump_to_kfsjj_with_frameid", 0);
                if (oldfxcp == 0) {
                    model.setGotoFrameId(3336);
                    param = new RuntimeParam(8, 1);
                } else {
                    model.setGotoFrameId(getResources().getInteger(R.integer.hgt_permission_open_fxcp));
                    param = new RuntimeParam(5, 2642);
                }
                model.setParam(param);
                // Runs after the choice above and replaces both frame and param whenever
                // isRiskTestSpecial is false.
                if (!isRiskTestSpecial) {
                    model.setGotoFrameId(3422);
                    param = new RuntimeParam(8, "sgt_risk_param");
                    model.setParam(param);
                }

            } else if (id == R.id.knowledgeLay) {
                model.setParam(new RuntimeParam(19, "sgt_zhishi_param"));
                model.setGotoFrameId(3422);
            } else if (id == R.id.tvContract || id == R.id.contract) {
                param = new RuntimeParam(5, 3052);
                model.setParam(param);
                model.setGotoFrameId(3040);
            }

            MiddlewareProxy.executeAction(model);
        }
    }

    /**
     * 点击开通按钮，拼接账号信息后跳转
     */

    public void handleClick() {
        // Both values come from updateView, so pressing before any control response shows the
        // error dialog.
        if (accountNumber == null || "".equals(accountNumber) || branchCode == null || "".equals(branchCode)) {
            showDialog("帐号信息获取有误");
            return;
        }
        // Example: branch B01 and account A123 with isRiskLevelMatter false and riskLevel 稳健 give
        // B01:A123:稳健:SGT; with it true the third part is EmptyValue.
        String riskValue = "";
        if (!isRiskLevelMatter) {
            riskValue = riskLevel;
        } else {
            riskValue = "EmptyValue";
        }
        String content = branchCode + ":" + accountNumber + ":" + riskValue + ":SGT";
        // The joined content goes as a type-26 param to frame 3321.
        GotoFrameAction model = new GotoFrameAction(0, 3321);
        RuntimeParam param = new RuntimeParam(26, content);
        model.setParam(param);
        MiddlewareProxy.executeAction(model);
    }

    /**
     * Returns true without touching the contract row unless ggt_permission_open_need_elc equals
     * 10000. With it on, status "1" marks the row signed and returns true; any other status, null
     * included, marks it unsigned and returns false.
     */
    public boolean contractOrNot(String status) {
        boolean result = true;
        // 判断是否需要电子签名协议
        int checkElc = MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_permission_open_need_elc", 0);
        if (checkElc == 10000) {
            if ("1".equals(status)) {// 已签署
                contractStateIcon.setImageResource(R.drawable.check_right);
                contractIcon.setVisibility(View.INVISIBLE);
                contractText.setText("已签署");
                contractText.setVisibility(VISIBLE);
                contractText.setClickable(false);
            } else {
                // The views are updated only when contractText exists, but the false result is
                // returned either way.
                if (contractText != null) {
                    contractStateIcon.setImageResource(R.drawable.check_error);
                    // 判断该点是否添加可点击按钮
                    int checkContract = MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_permission_open_contract_2jump", 0);
                    // With ggt_permission_open_contract_2jump at 10000 the unsigned text becomes
                    // clickable and leads to the contract frame through onClick; otherwise a
                    // message points the user to a branch office and the text is hidden.
                    if (checkContract == 10000) {
                        contractIcon.setVisibility(View.VISIBLE);
                        contractText.setText("未签署");
                        contractText.setVisibility(VISIBLE);
                        contractText.setClickable(true);
                    } else {
                        contractStateText.setText("您尚未签署电子签名约定书，请前往开户网点签署");
                        contractIcon.setVisibility(View.INVISIBLE);
                        contractText.setVisibility(View.INVISIBLE);
                        contractText.setClickable(false);
                    }
                }
                result = false;
            }
            return result;
        }
        return true;
    }

    /**
     * Builds a one-button notice whose OK button gets a DialogOkClickListener bound to this page
     * and the dialog; nothing is shown when the factory returns null.
     */
    public void showDialog(String content) {
        String title = getContext().getResources().getString(R.string.notice);// 标题
        String okBtnText = getContext().getResources().getString(R.string.label_ok_key);// 按钮文字
        Dialog dialog = DialogFactory.createOneButtonDialog(getContext(), title, content, okBtnText);
        if (dialog != null) {
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new DialogOkClickListener(this, dialog));
            dialog.show();
        }

    }

    /**
     * Formats an amount for display. With switch 10000 the amount is parsed as a double: "123456"
     * becomes 12.35万元 after half-up rounding to 2 places, and "5000" becomes 5000.0元. Any other
     * switch value, or an amount that is not a number, appends 元 to the raw text unchanged.
     */
    public String getAssetsStr(String assets) {
        // 根据码表判断如何展示资产信息
        int checkShow = MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_permission_open_assets_information", 0);
        String value = "";
        if (checkShow == 10000) {
            Double doubleAssets;
            try {
                doubleAssets = Double.parseDouble(assets);
            } catch (NumberFormatException | NullPointerException e) {
                // A null amount also lands here and yields null followed by 元.
                return assets + "元";
            }
            if (doubleAssets >= 10000) {// 资产转换成万元表示
                doubleAssets = doubleAssets / 10000.00;
                BigDecimal bg = BigDecimal.valueOf(doubleAssets.doubleValue());
                // doubleValue drops trailing zeros, so 25.00 displays as 25.0 and 12.30 as 12.3.
                double formatAssets = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                value = formatAssets + "万元";
            } else {
                value = doubleAssets + "元";
            }
        } else {
            value = assets + "元";
        }
        return value;
    }
}
