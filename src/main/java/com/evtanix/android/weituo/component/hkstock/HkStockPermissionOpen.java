/*
 * Shows a user's eligibility to open a trading permission and starts the opening flow: risk level,
 * knowledge score, assets and contract status each get a row, and the open button is enabled only
 * when the conditions are met. onPageFinishInflate binds the views and colours them. request asks
 * the middleware for data, and receive hands each reply to the handler rather than changing views
 * directly. updateView fills the rows and stores riskLevel and branchCode, which transImageByFlag
 * and handleClick read later, so it must run before the open button can do anything. Feature
 * switches read in initViews set riskTestSpecial and riskLevelMatter for the whole page.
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
import com.evtanix.optimize.CtrlStruct;
import com.evtanix.optimize.DataRequestClient;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.DialogOkClickListener;
import com.evtanix.optimize.GotoFrameAction;
import com.evtanix.optimize.HkStockPermissionOpenHandler;
import com.evtanix.optimize.InstanceIdException;
import com.evtanix.optimize.InstanceIdManager;
import com.evtanix.optimize.KeyValueParser;
import com.evtanix.optimize.MiddlewareProxy;
import com.evtanix.optimize.NetworkClient;
import com.evtanix.optimize.ResponseStruct;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TextStruct;
import com.evtanix.optimize.ThemeManager;
import com.evtanix.optimize.TitleBarStruct;
import com.evtanix.plat.android.JinTongSecurity.R;

import java.math.BigDecimal;

/**
 * 港股通开通
 * 
 */
public class HkStockPermissionOpen extends LinearLayout implements View.OnClickListener, Component, NetworkClient, ComponentContainer{
	/**
	 * 反馈信息的handler
	 */
	private HkStockPermissionOpenHandler handler;
	/**
	 * 开通按钮
	 */
	private Button openButton;
	/**
	 * 知识测试得分
	 */
	private TextView knowledgeStateText;
	/**
	 * 知识测试状态图标
	 */
	private ImageView knowledgeStateImage;
	/**
	 * 风险测评状态图标
	 */
	private ImageView riskStateImage;
	/**
	 * 电子合同状态
	 */
	private TextView contractStateText;
	/**
	 * 电子合同 是否可以点击和显示的控件
	 */
	private TextView contractText;
	/**
	 * 电子合同状态图标
	 */
	private ImageView contractStateImage;
	/**
	 * 电子合同 是否有合同 ，图标显示控制
	 */
	private ImageView imageViewContract;
	/**
	 * 开通状态
	 */
	private TextView openStateText;
	/**
	 * 开通状态提示
	 */
	private TextView permissionTipText;
	/**
	 * 资产情况提示
	 */
	private TextView assetsText;
	/**
	 * 知识测试布局
	 */
	private RelativeLayout knowledgeLayout;
	/**
	 * 风险测评布局
	 */
	private RelativeLayout riskLayout;
	/**
	 * 电子合同布局
	 */
	private RelativeLayout contractLayout;
	/**
	 * 资产情况得分
	 */
	private TextView assetStateText;
	/**
	 * 风险测评等级文本
	 */
	private TextView riskLevelText;
	/**
	 * 资产情况状态图标
	 */
	private ImageView assetStateImage;
	
	/**
	 * 风险测评等级
	 */
	private String riskLevel;
	/**
	 * True when the switch "ggt_open_risk_test_is_special" is at its default 0. When false, a tap
	 * on the risk row goes to frame 3422 instead of the configured frame.
	 */
	private boolean riskTestSpecial;
	/**
	 * True when "ggt_open_risk_level_is_matter" is at its default 0. Eligibility then needs a
	 * signed contract, and handleClick sends "EmptyValue". When false, eligibility needs a known
	 * risk level, and that level is sent instead.
	 */
	private boolean riskLevelMatter;
	/**
	 * Set in updateView from the reply field 36768. handleClick refuses to proceed while this
	 * field or userAccount is null or empty.
	 */
	private String branchCode;
	private String userAccount;
	/**
	 * Reset to false on every initViews call and set true by transImageByFlag when field 36771 is
	 * "1".
	 */
	private boolean fitByFlag;

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param attrs
	 */
	public HkStockPermissionOpen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 
	 * @param context
	 */
	public HkStockPermissionOpen(Context context) {
		super(context);
	}

	@Override
	public void onPageFinishInflate() {
		// initViews must run first, because applyColors dereferences the views it looks up.
		initViews();
		applyColors();
	}

	private void initViews() {
		assetStateText = ((TextView) findViewById(R.id.tvAssets));
		assetStateImage = ((ImageView) findViewById(R.id.iAssetsState));
		assetsText = ((TextView) findViewById(R.id.assets_text));
		knowledgeStateText = ((TextView) findViewById(R.id.tvKnowledge));
		knowledgeStateImage = ((ImageView) findViewById(R.id.iKnowledgeState));
		knowledgeLayout = ((RelativeLayout) findViewById(R.id.knowledgeLay));
		riskLevelText = ((TextView) findViewById(R.id.tvRisk));
		riskStateImage = ((ImageView) findViewById(R.id.iRiskState));
		riskLayout = ((RelativeLayout) findViewById(R.id.riskLay));
		contractStateText = ((TextView) findViewById(R.id.tvContractState));
		contractText = ((TextView) findViewById(R.id.tvContract));
		contractStateImage = ((ImageView) findViewById(R.id.iContractState));
		imageViewContract = ((ImageView) findViewById(R.id.iContract));
		contractLayout = ((RelativeLayout) findViewById(R.id.contract));
		// The whole contract row is made tappable only when the config value qsid is "75".
		// Otherwise only the tvContract text reacts to taps.
		KeyValueParser config = new KeyValueParser(AppRuntime.getInstance().getUserSession().getConfig());
		String qsid = config.getValue("qsid");
		if(qsid.equals("75")){
			contractLayout.setClickable(true);
			contractLayout.setOnClickListener(this);
		}
		openStateText = ((TextView) findViewById(R.id.tvOpenState));
		permissionTipText = ((TextView) findViewById(R.id.tvPermissionTip));
		openButton = ((Button) findViewById(R.id.btnPermissionOpen));
		openButton.setOnClickListener(this);
		knowledgeLayout.setOnClickListener(this);
		riskLayout.setOnClickListener(this);
		// Both switches read as true at the default 0 and as false for any other value.
		if(MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_open_risk_test_is_special", 0) == 0){
			riskTestSpecial = true;
		}
		else{
			riskTestSpecial = false;
		}
		if(MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_open_risk_level_is_matter", 0) == 0){
			riskLevelMatter = true;
		}
		else{
			riskLevelMatter = false;
		}
		fitByFlag = false;
		// At the value 10000 the risk row is hidden, but riskTestSpecial and the eligibility check
		// still apply.
		if(MiddlewareProxy.getFunctionManager().getFunctionValue("risk_test_or_contract_sign", 0) == 10000){
			riskLayout.setVisibility(View.GONE);
		}
		//电子签名状态控制
		if(MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_permission_open_need_elc",0) == 10000){
			contractLayout.setVisibility(View.VISIBLE);
		}
		// Looks up tvContract again and gives it the click listener, so tapping the text opens the
		// contract frame in every configuration.
		contractText = ((TextView) findViewById(R.id.tvContract));
		if(contractText != null){
			contractText.setOnClickListener(this);
		}
		// Created last. Until then, and again after onRemove, receive and handleCtrlData drop any
		// incoming reply.
		handler = new HkStockPermissionOpenHandler(this);
	}

	private void applyColors() {
		//背景
		int bgcolor = ThemeManager.getColor(getContext(), R.color.global_bg);
		setBackgroundColor(bgcolor);
		//字体颜色
		int tcolor = ThemeManager.getColor(getContext(), R.color.text_dark_color);
		//线条颜色
		int lcolor = ThemeManager.getColor(getContext(), R.color.list_divide_color);
		//项目各个条目的背景颜色
		int icolor = ThemeManager.getColor(getContext(), R.color.ggqq_jiaoyi_bg_color);
		
		//=====上面的描述信息
		assetStateText.setTextColor(tcolor);
		knowledgeStateText.setTextColor(tcolor);
		riskLevelText.setTextColor(tcolor);
		contractStateText.setTextColor(tcolor);
		contractText.setTextColor(tcolor);
		assetsText.setTextColor(tcolor);
		
		openStateText.setTextColor(ThemeManager.getColor(getContext(), R.color.new_red));
		//开通状态提示
		permissionTipText.setTextColor(ThemeManager.getColor(getContext(), R.color.new_red));
		openButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),R.drawable.jiaoyi_btn_buy_bg));
		
		findViewById(R.id.ggt_open_top).setBackgroundColor(ThemeManager.getColor(getContext(), R.color.lgt_list_divider));
		findViewById(R.id.tips_layout).setBackgroundColor(ThemeManager.getColor(getContext(), R.color.pankou_dxjl_bg_color));
		findViewById(R.id.layout_1).setBackgroundColor(icolor);
		knowledgeLayout.setBackgroundColor(icolor);
		riskLayout.setBackgroundColor(icolor);
		contractLayout.setBackgroundColor(icolor);
		
		((TextView)findViewById(R.id.ggt_permision_open_text)).setTextColor(tcolor);
		((TextView)findViewById(R.id.tips)).setTextColor(tcolor);
		((TextView)findViewById(R.id.knowledge_text)).setTextColor(tcolor);
		((TextView)findViewById(R.id.risk_text)).setTextColor(tcolor);
		findViewById(R.id.line).setBackgroundColor(lcolor);
		findViewById(R.id.line1).setBackgroundColor(lcolor);
	}

	
	public int OnNotifyProcess(String info) {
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
		if (handler != null) {
			// Clearing queued messages and nulling the handler stops replies that are already
			// queued from updating views after the page is removed.
			handler.removeCallbacksAndMessages(null);
			handler = null;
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
		// Only a parameter of type 18 with the value "1" starts a data request. Any other
		// parameter is ignored.
		if (runtimeParam != null && 18 == runtimeParam.getType()) {
			if ("1".equals(runtimeParam.getValue())) {
				new DataRequestClient(getContext()).request();
			}
		}
	}

	@Override
	public void receive(ResponseStruct msg) {
		// A control reply is queued as what 0 with the struct. A text reply is queued as what 1
		// with its text string.
		if (msg instanceof CtrlStruct) {
			handleCtrlData((CtrlStruct) msg);
		} else if (msg instanceof TextStruct) {
			if (msg != null && handler != null) {
				Message m = Message.obtain();
				m.what = 1;
				m.obj = ((TextStruct) msg).getText();
				handler.sendMessage(m);
			}
		}
	}

	@Override
	public void request() {
		// The request is tagged with this view's instance id, or with 0 if none could be obtained.
		MiddlewareProxy.request(2602, 21625, getInstanceId(), null);
	}

	public void handleCtrlData(CtrlStruct data) {
		if (data != null && handler != null) {
			Message m = Message.obtain();
			m.what = 0;
			m.obj = data;
			handler.sendMessage(m);
		}
	}

	/**
	 * Falls back to 0 when InstanceIdManager throws, after printing the stack trace.
	 */
	public int getInstanceId() {
		int mInstanceId = 0;
		try {
			mInstanceId = InstanceIdManager.getInstanceId(this);
		} catch (InstanceIdException e) {
			e.printStackTrace();
		}
		return mInstanceId;
	}

	/**
	 * 
	 * 更新View
	 * 
	 * @param pacData
	 */
	public void updateView(CtrlStruct pacData) {
		// riskLevel has to be stored before transImageByFlag runs below, because that check reads
		// it when riskLevelMatter is false.
		riskLevel = pacData.getCtrlContent(36762); 
		riskLevelText.setText(riskLevel);
		String assetString = getAssetsStr(pacData.getCtrlContent(36764));
		assetStateText.setText(assetString);
		String knowledgeScore = pacData.getCtrlContent(36763);
		knowledgeStateText.setText(knowledgeScore);
		/**
		 * 营业部代码
		 */
		branchCode = pacData.getCtrlContent(36768);
		/**
		 * 用户资金账号
		 */
		userAccount = AccountManager.getInstance(getContext()).getCurrentAccount().fundAccount;
		
		// Besides the yes/no result, this call sets the status icons and may overwrite the asset
		// text set just above.
		boolean transImageByFlag = transImageByFlag(pacData);
		//不论何种状态、始终可以点击
		knowledgeLayout.setClickable(true);
		riskLayout.setClickable(true);
		// When field 36766 is "1", the button stays disabled whatever the result, and only the tip
		// shows whether the conditions are met. In the other branch the button is enabled exactly
		// when they are met.
		if("1".equals(pacData.getCtrlContent(36766))){
			//已开通状态
			openButton.setEnabled(false);
			openButton.setTextColor(getResources().getColor(R.color.lightblack));
			openStateText.setText(getResources().getString(
					R.string.ggt_permision_opened));
			if(transImageByFlag){
				permissionTipText.setText(getResources().getString(
						R.string.ggt_permision_open_fit_tip));
				permissionTipText.setTextColor(ThemeManager.getColor(getContext(), R.color.new_green));
			}else{
				permissionTipText.setText(getResources().getString(
						R.string.ggt_permision_open_not_fit_tip));
				permissionTipText.setTextColor(ThemeManager.getColor(getContext(), R.color.new_red));
			}
		}else{
			//未开通状态
			knowledgeLayout.setClickable(true);
			riskLayout.setClickable(true);
			openStateText.setText(getResources().getString(
					R.string.ggt_permision_not_open));
			if(transImageByFlag){
				openButton.setEnabled(true);
				openButton.setTextColor(Color.WHITE);
				permissionTipText.setText(getResources().getString(
						R.string.ggt_permision_open_fit_tip));
				permissionTipText.setTextColor(ThemeManager.getColor(getContext(), R.color.new_green));
			}else{
				openButton.setEnabled(false);
				openButton.setTextColor(getResources().getColor(R.color.lightblack));
				permissionTipText.setText(getResources().getString(
						R.string.ggt_permision_open_not_fit_tip));
				permissionTipText.setTextColor(ThemeManager.getColor(getContext(), R.color.new_red));
			}
		}
	}
	/**
	 * 
	 *  @param data
	 * @return 是否符合条件
	 */
	public boolean transImageByFlag(CtrlStruct data){
		boolean  result = false;
		// A flag of "1" makes the result true at once, without touching the icons or the contract
		// row.
		String riskControlFlag = data.getCtrlContent(36771);
		if(riskControlFlag != null && riskControlFlag.equals("1")){
			fitByFlag = true;
			result = true;
		}else{
			String zst_permission_status = data.getCtrlContent(36767);
			// The status needs at least three characters, read as risk, knowledge and assets. fit
			// becomes 1 only when the risk character is '1', and a knowledge character other than
			// '1' or an assets character of '0' clears it. An assets character of '#' followed by
			// more text treats that text as an amount and leaves fit as it is. For example,
			// "11#250000" keeps fit at 1 and, with the assets switch on, shows "25.0万元".
			if(zst_permission_status != null && zst_permission_status.length() >= 3){
				int fit = 0;
				if(zst_permission_status.charAt(0) == '1'){
					riskStateImage.setImageResource(R.drawable.check_right);
					fit = 1;
				}else{
					riskStateImage.setImageResource(R.drawable.check_error);
				}
				if(zst_permission_status.charAt(1) == '1'){
					knowledgeStateImage.setImageResource(R.drawable.check_right);
				}else{
					knowledgeStateImage.setImageResource(R.drawable.check_error);
					fit = 0;
				}
				if(zst_permission_status.charAt(2) == '1'){
					assetStateImage.setImageResource(R.drawable.check_right);
				}else if(zst_permission_status.charAt(2) == '0'){
					assetStateImage.setImageResource(R.drawable.check_error);
					fit = 0;
				}else if(zst_permission_status.charAt(2) == '#' && zst_permission_status.length() > 3){
					assetStateImage.setVisibility(View.INVISIBLE);
					String assetString = zst_permission_status.substring(3);
					String value = getAssetsStr(assetString);
					assetStateText.setText(value);
					assetsText.setText("您的资产");
				}
				// The contract row is refreshed only on this path. For the status "101", the
				// knowledge character clears fit, so the result is false whatever the contract
				// state.
				boolean signContract = contractOrNot(data.getCtrlContent(36765));
				if(riskLevelMatter && fit != 0 && signContract){
					result = true;
				}else if(!riskLevelMatter && fit != 0 && riskLevel != null && !riskLevel.equals("未知")){
					result = true;
				}
			}
		}
		return result;
	}
	
	@Override
	public void onClick(View v) {
		// Starts with frame 0. Each branch below sets the target frame and its parameter before
		// the action runs.
		GotoFrameAction params = new GotoFrameAction(0, 0);
		int vid = v.getId();
		if (vid == R.id.btnPermissionOpen) {
			handleClick();
		} else {
			if (vid == R.id.riskLay) {
				// 风险测试
				params.setGotoFrameId(getResources().getInteger(R.integer.hgt_permission_open_fxcp));
				// The switch picks which parameter accompanies the risk-test frame. The default 0
				// uses RuntimeParam(8, 1).
				if (MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_jump_to_kfsjj_with_frameid", 0) == 0) {
					params.setParam(new RuntimeParam(8, 1));
				}else{
					params.setParam(new RuntimeParam(5, 2642));
				}
				
				// Only the target frame changes here. The parameter chosen by the switch above
				// stays.
				if(!riskTestSpecial){
					params.setGotoFrameId(3422);
				}
			} else if (vid == R.id.knowledgeLay) {
				// 知识测试
				params.setParam(new RuntimeParam(8, 2));
				// Uses the same frame as the non-special risk test, telling the two apart by
				// RuntimeParam(8, 2) against (8, 1).
				params.setGotoFrameId(3422);
			} else if (vid == R.id.tvContract 
					|| vid == R.id.contract) {
				// 电子合同
				params.setParam(new RuntimeParam(5, 3052));
				params.setGotoFrameId(3040);
			}
			MiddlewareProxy.executeAction(params);
		}
	}
	/**
	 * 开通按钮响应
	 */
	public void handleClick() {
		// These values are filled only by updateView, so a tap before the first reply shows the
		// error dialog.
		if(userAccount == null || "".equals(userAccount) || branchCode == null || "".equals(branchCode)){
			showDialog("帐号信息获取有误");
			return;
		}
		//根据规则  风险等级的传递有差异
		String sendLevel = "";
		if(!riskLevelMatter) {
			sendLevel = riskLevel;
		}else {
			sendLevel = "EmptyValue";
		}
		/**
		 * 营业部代码  用户资金账号  风险测试等级
		 */
		String code = branchCode + ":" + userAccount + ":" + sendLevel;
		GotoFrameAction params = new GotoFrameAction(0, 3321);
		params.setParam(new RuntimeParam(26, code));
		MiddlewareProxy.executeAction(params);
	}
	/**
	 * 是否签署返回
	 * @param signContract
	 * @return
	 */
	public boolean contractOrNot(String signContract) {
		// Unless "ggt_permission_open_need_elc" is 10000, this returns true and leaves the
		// contract views alone, so the contract never blocks eligibility.
		boolean contractOrNot = true;
		if(MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_permission_open_need_elc", 0) == 10000){
			// Only "1" counts as signed. Any other value, null included, returns false.
			if ("1".equals(signContract)) {
				contractStateImage.setImageResource(R.drawable.check_right);
				imageViewContract.setVisibility(View.INVISIBLE);
				contractText.setText("已签署");
				contractText.setVisibility(View.VISIBLE);
				contractText.setClickable(false);
			} else {
				if (contractText != null) {
					contractStateImage.setImageResource(R.drawable.check_error);
					// At the value 10000 the row shows a tappable "未签署" link. Otherwise it shows a
					// message about signing in person, with the link hidden.
					if(MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_permission_open_contract_2jump", 0) == 10000){
						imageViewContract.setVisibility(View.VISIBLE);
						contractText.setText("未签署");
						contractText.setVisibility(View.VISIBLE);
						contractText.setClickable(true);
					}else{
						contractStateText.setText("您尚未签署电子签名约定书，请前往开户网点签署");
						imageViewContract.setVisibility(View.INVISIBLE);
						contractText.setVisibility(View.INVISIBLE);
						contractText.setClickable(false);
					}
				}
				contractOrNot = false;
			}
		}
		return contractOrNot;
	}

	public void showDialog(String content) {
		String title = getContext().getResources().getString(R.string.notice);
		String btn = getContext().getResources().getString(R.string.label_ok_key);
		Dialog dialog = DialogFactory.createOneButtonDialog(getContext(), title, content, btn);
		// If the factory returns no dialog, nothing is shown and the call does nothing.
		if (dialog != null) {
			dialog.findViewById(R.id.ok_btn).setOnClickListener(new DialogOkClickListener(this, dialog));
			dialog.show();
		}
	}

	@Override
	public TitleBarStruct getTitleStruct() {
		TitleBarStruct titleStruct = new TitleBarStruct();
		titleStruct.setTitle(getResources().getString(R.string.ggt_kh_page_title));
		return titleStruct;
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

	}

	@Override
	public void onComponentContainerBackground() {
		
	}

	@Override
	public void onComponentContainerRemove() {
		
	}
	/**
	 * 返回资产情况的提示
	 * @param value
	 * @return
	 */
	public String getAssetsStr(String value) {
		String result;
		if(MiddlewareProxy.getFunctionManager().getFunctionValue("ggt_permission_open_assets_information", 0) == 10000){
			
			// Only under this switch is the value parsed; one that is not a number is shown as
			// without it. At 10000 or above it is shown in units of ten thousand, rounded half-up
			// to two places. For example 123456 gives "12.35万元", while 9999 gives "9999.0元"
			// because a Double is concatenated.
			Double doubleValue;
			try {
				doubleValue = Double.parseDouble(value);
			} catch (NumberFormatException | NullPointerException e) {
				return value+"元";
			}
			if(doubleValue >= 10000){
				Double _value = doubleValue/10000;
				BigDecimal b = BigDecimal.valueOf(_value.doubleValue());
				_value = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				result = ""+_value+"万元";
			}else{
				result = ""+doubleValue+"元";
			}
		}else{
			// With the switch off, the value is appended unparsed, so a null value gives "null元".
			result = value+"元";
		}
		return result;
	}

	
}
