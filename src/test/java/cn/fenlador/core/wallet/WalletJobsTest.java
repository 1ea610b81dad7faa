package cn.fenlador.core.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fenlador.backend.BackendServer;
import cn.fenlador.baselib.manager.DiamondAccountManager;
import cn.fenlador.core.skill.SkillJobsTest;
import cn.fenlador.enen.Harness;

/** Wallet jobs (diamonds, charm income, withdraw), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /** What a test puts on the back end for the signed-in user before the wallet opens. */
    private interface Setup {
        void run() throws Exception;
    }

    /** Signs in as a new user on a fresh back end, runs the test's set-up and opens the wallet from the Mine tab. */
    private static void wallet(Setup setUp) throws Exception {
        SkillJobsTest.signedIn();
        setUp.run();
        Harness.tapText("我的");
        Harness.tap("btn_recharge");
        Harness.next();
        Harness.untilShown("我的钱包");
    }

    /** Charm income for the signed-in user: another user orders its skill (10 diamonds a unit) and finishes each order. */
    static void charm(int... units) throws Exception {
        String[] red = SkillJobsTest.party("13900000009", "小红");
        Harness.api("api/trade/createRecharge", red[0], "ProductId", "p648", "Price", "648", "PayType", "2");
        BackendServer.get().markPaid(BackendServer.get().lastRechargeOrder("13900000009"));
        String skill = SkillJobsTest.provide(SkillJobsTest.me(), "4", "陪聊");
        for (int n : units) {
            String order = Harness.api("api/skill/createSkillOrder", red[0], "UserSkillId", skill, "BeginTime", "2030-01-01 10:00:00", "OrderCount", String.valueOf(n)).getAsString();
            Harness.api("api/skill/paySkillOrder", red[0], "OrderId", order);
            Harness.api("api/skill/sellerAgreeSkillOrder", SkillJobsTest.me(), "OrderId", order);
            Harness.api("api/skill/buyerFinishSkillOrder", red[0], "OrderId", order);
        }
    }

    /** Taps the exchange choice at this position of the grid. */
    static void choose(int position) {
        android.widget.GridView grid = Harness.view("gvExchangeType");
        Harness.touch(grid.getChildAt(position));
        // the grid shows the tapped choice pressed a moment, then takes it
        Harness.until("the choice", () -> !grid.isPressed());
    }

    static String balance() throws Exception {
        return Harness.api("api/user/getUserAccount", SkillJobsTest.me()).getAsJsonObject().get("DiamondBalance").getAsString();
    }

    @Test
    public void openWallet() throws Exception {
        // Open my wallet
        wallet(() -> charm(30));
        Harness.until("the balances", () -> "300".contentEquals(((android.widget.TextView) Harness.view("txv_xg")).getText()));
        assertEquals("0", ((android.widget.TextView) Harness.view("txv_diamond")).getText().toString());
    }

    @Test
    public void rechargeStaysUnpaid() throws Exception {
        // Buy diamonds (recharge) with WeChat Pay or Alipay
        wallet(() -> { });
        Harness.tap("btn_recharge");
        Harness.next();
        Harness.untilShown("￥30");
        Harness.tap("tvSubmit");
        assertEquals("请先阅读并同意星语之约充值服务协议", ShadowToast.getTextOfLatestToast());
        Harness.tap("cb_agree");
        Harness.tap("btn_more");
        Harness.tapText("微信支付");
        Harness.tapText("￥30");
        Harness.tap("tvSubmit");
        Harness.until("the pay request", () -> "检测到您手机未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        String order = BackendServer.get().lastRechargeOrder("13900000001");
        assertNotNull(order);
        assertEquals("0", balance());
        assertTrue(BackendServer.get().markPaid(order));
        assertEquals("310", balance());
    }

    @Test
    public void incomeAndExpenseDetails() throws Exception {
        // See income and expense details
        wallet(() -> {
            charm(30);
            Harness.api("api/user/revenueExchangeDiamond", SkillJobsTest.me(), "RevenueAmount", "100");
        });
        Harness.tap("btn_detail_xg");
        Harness.next();
        Harness.untilShown("技能订单收入");
        Harness.untilShown("+300");
        Harness.untilShown("-100");
        Harness.tapText("支出");
        Harness.untilShown("兑换钻石");
    }

    @Test
    public void exchangeCharm() throws Exception {
        // Exchange charm income for diamonds
        wallet(() -> charm(30));
        Harness.tap("btn_exchange");
        Harness.next();
        Harness.untilShown("获得500钻石");
        // the account comes in its own request; until it does, the screen refuses every exchange
        Harness.until("the charm", () -> "300".contentEquals(((android.widget.TextView) Harness.view("tv_charm_value")).getText()));
        choose(1);
        Harness.tap("tvExchangeBtn");
        assertEquals(Harness.app().getString(cn.fenlador.core.R.string.charm_value_not_exchange), ShadowToast.getTextOfLatestToast());
        choose(0);
        Harness.tap("tvExchangeBtn");
        Harness.until("the new charm", () -> Harness.screen().contains("\"200\""));
        assertEquals("100", balance());
    }

    @Test
    public void bindAlipayAndWithdraw() throws Exception {
        // Bind an Alipay account for withdrawals, then withdraw charm income to Alipay (normal, then same-day)
        wallet(() -> {
            charm(99, 99, 99);
            Harness.api("api/user/userCertifyApply", SkillJobsTest.me(), "TrueName", "王小明", "CertNo", "11010519491231002X",
                    "CertImgFront", "a.jpg", "CertImgBacked", "b.jpg", "CertImgInHand", "c.jpg");
            assertTrue(BackendServer.get().reviewCertify("13900000001", true));
        });
        // the Mine tab's load of my info brings the certification that the withdraw button checks
        Harness.until("the certification", () -> "1".equals(cn.fenlador.baselib.manager.LoginUserManager.getInstance().getAuthStatus()));
        Harness.tap("btn_withdraw");
        Harness.next();
        Harness.untilShown("297.0");
        // the rules and times come from the app settings
        Harness.untilShown("每天均可申请提现");
        Harness.untilShown("每天00:00-23:59");
        int loads = BackendServer.get().calls("api/user/getUserBankInfo");
        Harness.tap("ll_bank_information");
        Harness.next();
        // the screen's own load of the bound account (none yet: "") sets the field when it comes; typing waits for it
        Harness.loaded("api/user/getUserBankInfo", loads);
        Harness.type("edt_zhifubao_account", "xiaoming@example.com");
        int sent = BackendServer.get().calls("api/user/sendVericode");
        Harness.tap("get_verify_code");
        Harness.until("the code", () -> BackendServer.get().calls("api/user/sendVericode") > sent);
        String code = BackendServer.get().lastSmsCode("13900000001");
        // a wrong code first: the account is not bound, and the right code then binds it
        Harness.type("edt_verify_code", code.equals("0000") ? "1111" : "0000");
        Harness.tap("btn_commit");
        Harness.until("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        Harness.type("edt_verify_code", code);
        Harness.tap("btn_commit");
        Harness.until("back to withdraw", () -> Harness.top().getClass().getSimpleName().equals("WithdrawActivity"));
        assertEquals("xiaoming@example.com", Harness.api("api/user/getUserBankInfo", SkillJobsTest.me()).getAsJsonObject().get("AlipayAccount").getAsString());
        Harness.type("et_withdraw_count", "155");
        Harness.tap("ll_withdraw_normal");
        Harness.untilShown("您输入的金额不是10的倍数,请重新输入");
        Harness.tapText("确定");
        Harness.type("et_withdraw_count", "150");
        Harness.tap("ll_withdraw_normal");
        Harness.until("the withdrawal", () -> Harness.app().getString(cn.fenlador.core.R.string.withdraw_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1470", Harness.api("api/user/getUserAccount", SkillJobsTest.me()).getAsJsonObject().get("RevenueBalance").getAsString());
        ShadowToast.reset();
        Harness.type("et_withdraw_count", "100");
        Harness.tap("ll_withdraw_daytoday");
        Harness.untilShown("预计到账95元");
        Harness.tap("tv_confirm");
        Harness.until("the same-day withdrawal", () -> Harness.app().getString(cn.fenlador.core.R.string.withdraw_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("470", Harness.api("api/user/getUserAccount", SkillJobsTest.me()).getAsJsonObject().get("RevenueBalance").getAsString());
    }

    @Test
    public void balanceInSync() throws Exception {
        // Keep the balance in sync
        SkillJobsTest.signedIn();
        Harness.tapText("我的");
        Harness.api("api/trade/createRecharge", SkillJobsTest.me(), "ProductId", "p6", "Price", "6", "PayType", "2");
        BackendServer.get().markPaid(BackendServer.get().lastRechargeOrder("13900000001"));
        Harness.tap("btn_setting");
        Harness.next();
        Harness.back();
        Harness.until("the synced balance", () -> DiamondAccountManager.getInstance().getDiamondAccount() != null
                && "60".equals(DiamondAccountManager.getInstance().getDiamondAccount().DiamondBalance));
    }

    @Test
    public void charmIncomeByIntent() throws Exception {
        // See my charm income and its functions (nothing starts the screen: opened by its intent)
        SkillJobsTest.signedIn();
        charm(30);
        Harness.start(new android.content.Intent(Harness.app(), cn.fenlador.core.income.IncomeActivity.class));
        Harness.until("the charm income", () -> "300".contentEquals(((android.widget.TextView) Harness.view("tv_charm_value")).getText()));
    }

    @Test
    public void diamondConsumptionByIntent() throws Exception {
        // Diamond consumption detail (old; nothing starts the screen: opened by its intent)
        SkillJobsTest.signedIn();
        Harness.api("api/trade/createRecharge", SkillJobsTest.me(), "ProductId", "p6", "Price", "6", "PayType", "2");
        BackendServer.get().markPaid(BackendServer.get().lastRechargeOrder("13900000001"));
        cn.fenlador.core.recharge.ConsumeDetailActivity.start(Harness.top(), "");
        Harness.next();
        Harness.untilShown("+60");
    }
}
