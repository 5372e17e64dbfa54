package com.evtanix.optimize;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * STAND-IN for the broker's trading server, which can't be had here. It runs in the app's process
 * and is reached only through MiddlewareProxy.request. Its state is the signed-in account, read
 * from stubs/trading-account.txt by reset(); every reply is computed from that state, and an open
 * request changes it.
 */
public final class TradingServer {

    /** Assets (cash and market value) an account needs for HK and SGT connect. */
    public static final double MIN_ASSETS = 500000;
    /** Knowledge test score that passes. */
    public static final int PASS_SCORE = 60;

    public static String fundAccount;
    public static String branch;
    public static String riskLevel;
    public static int knowledgeScore;
    public static double cash;
    public static boolean contractSigned;
    public static boolean hkOpened;
    public static boolean sgtOpened;
    /** Each holding: code, name, quantity, price. */
    public static List<String[]> holdings;

    static {
        reset();
    }

    private TradingServer() {
    }

    /** Loads the account as the data file gives it. */
    public static void reset() {
        KeyValueParser account;
        try (InputStream in = TradingServer.class.getResourceAsStream("/trading-account.txt")) {
            account = new KeyValueParser(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        fundAccount = account.getValue("fund_account");
        branch = account.getValue("branch");
        riskLevel = account.getValue("risk_level");
        knowledgeScore = Integer.parseInt(account.getValue("knowledge_score"));
        cash = Double.parseDouble(account.getValue("cash"));
        contractSigned = "1".equals(account.getValue("contract_signed"));
        hkOpened = "1".equals(account.getValue("hk_opened"));
        sgtOpened = "1".equals(account.getValue("sgt_opened"));
        holdings = new ArrayList<>();
        for (String holding : account.getValue("holdings").split(";")) {
            holdings.add(holding.split(","));
        }
    }

    static List<ResponseStruct> handle(int frameId, int pageId, String params) {
        KeyValueParser request = new KeyValueParser(params);
        boolean sgt = "sgt".equals(ctrl(request, 2167));
        List<ResponseStruct> replies = new ArrayList<>();
        if (pageId == 21625) {
            replies.add(status(sgt));
        } else if (pageId == 21626) {
            replies.add(open(ctrl(request, 36833), ctrl(request, 36834), sgt, 3004));
        } else if (pageId == 21629) {
            String flag = ctrl(request, 36846);
            if ("2".equals(flag)) {
                replies.add(open(fundAccount, branch, sgt, 3118));
            } else {
                replies.add(agreementPage("1".equals(flag), sgt));
            }
        } else if (pageId == 21630) {
            replies.add(ctrls(36625, money(assets()), 36626, money(cash), 36627, money(assets() - cash)));
        } else if (pageId == 21631) {
            for (String[] holding : holdings) {
                replies.add(ctrls(2102, holding[0], 2103, holding[1], 2117, holding[2], 2124, money(value(holding))));
            }
        } else if (pageId == 21632) {
            replies.add(ctrls(2106, fundAccount));
        }
        return replies;
    }

    /** The value of a control in "ctrlcount=N\nctrlid_i=..\nctrlvalue_i=.." params. */
    private static String ctrl(KeyValueParser request, int ctrlId) {
        String count = request.getValue("ctrlcount");
        for (int i = 0; count != null && i < Integer.parseInt(count); i++) {
            if (String.valueOf(ctrlId).equals(request.getValue("ctrlid_" + i))) {
                return request.getValue("ctrlvalue_" + i);
            }
        }
        return null;
    }

    private static CtrlStruct ctrls(Object... idsAndContents) {
        CtrlStruct struct = new CtrlStruct();
        for (int i = 0; i < idsAndContents.length; i += 2) {
            struct.putCtrlContent((Integer) idsAndContents[i], (String) idsAndContents[i + 1]);
        }
        return struct;
    }

    private static double value(String[] holding) {
        return Integer.parseInt(holding[2]) * Double.parseDouble(holding[3]);
    }

    /** Cash and the market value of the holdings. */
    private static double assets() {
        double assets = cash;
        for (String[] holding : holdings) {
            assets += value(holding);
        }
        return assets;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static boolean riskDone() {
        return riskLevel != null && !riskLevel.isEmpty() && !"未知".equals(riskLevel);
    }

    /** Risk test done, knowledge test passed, assets enough: '1' or '0' each. */
    private static String fitFlags() {
        return (riskDone() ? "1" : "0") + (knowledgeScore >= PASS_SCORE ? "1" : "0") + (assets() >= MIN_ASSETS ? "1" : "0");
    }

    /** 风险等级36762，知识测评36763，资产36764，电子签名36765，开通状态36766，风评/知识/资产36767，营业部36768 */
    private static CtrlStruct status(boolean sgt) {
        return ctrls(36762, riskDone() ? riskLevel : "未知", 36763, String.valueOf(knowledgeScore),
                36764, money(assets()), 36765, contractSigned ? "1" : "0",
                36766, (sgt ? sgtOpened : hkOpened) ? "1" : "0", 36767, fitFlags(), 36768, branch);
    }

    /** Opens HK or SGT connect for the account, or refuses with the reason (3005). */
    private static TextStruct open(String account, String branchCode, boolean sgt, int okId) {
        String market = sgt ? "深港通" : "港股通";
        String reason = null;
        if (account == null || account.isEmpty() || !account.equals(fundAccount) || !branch.equals(branchCode)) {
            reason = "资金账号或营业部有误";
        } else if (!"111".equals(fitFlags())) {
            reason = "您不符合" + market + "开通条件";
        } else if (sgt ? sgtOpened : hkOpened) {
            reason = "您已开通" + market + "权限";
        }
        if (reason != null) {
            return new TextStruct(3005, null, reason);
        }
        if (sgt) {
            sgtOpened = true;
        } else {
            hkOpened = true;
        }
        return new TextStruct(okId, "提示", market + "权限开通成功");
    }

    /**
     * Page 1 (risk disclosure, button "next") or page 2 (entrust agreement, button "confirm") of
     * the server-driven agreement: tip 38296, Base64 of the GB2312 text 38297, title 38298, button
     * type 38299.
     */
    private static CtrlStruct agreementPage(boolean second, boolean sgt) {
        String market = sgt ? "深港通" : "港股通";
        String title = market + (second ? "交易委托协议" : "交易风险揭示书");
        String text = title + "\n" + (second
                ? "本协议约定投资者通过本公司进行" + market + "交易的委托、申报、清算交收等事项。"
                : "投资者参与" + market + "交易，须承担汇率、市场规则差异及交易日差异等风险。");
        return ctrls(38296, "本人已阅读并同意《" + title + "》", 38297,
                Base64.getEncoder().encodeToString(text.getBytes(Charset.forName("GB2312"))),
                38298, title, 38299, second ? "confirm" : "next");
    }
}
