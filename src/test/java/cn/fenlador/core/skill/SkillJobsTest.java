package cn.fenlador.core.skill;

import static cn.fenlador.enen.Harness.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenlador.backend.BackendServer;
import cn.fenlador.core.skillmanage.activity.SkillSettingActivity;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.enen.Harness;

/** Jobs of skills (game-companion services) and their orders, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SkillJobsTest {

    /** Another user of the app, signed up on the back end: {token, userId}. */
    public static String[] party(String mobile, String nickname) throws Exception {
        Harness.api("api/user/sendVericode", null, "Mobile", mobile, "BizType", "1");
        com.google.gson.JsonObject d = Harness.api("api/user/signUp", null, "Mobile", mobile, "NickName", nickname, "Gender", "0",
                "Birthday", "2000-01-01", "VerificationCode", BackendServer.get().lastSmsCode(mobile)).getAsJsonObject();
        return new String[]{d.get("AccessToken").getAsString(), d.get("UserId").getAsString()};
    }

    /** A skill applied for with this token, passed by the back office and open for orders; its userSkillId. */
    public static String provide(String token, String skillId, String brief) throws Exception {
        String id = Harness.api("api/skill/skillApply", token, "SkillId", skillId, "BriefDesc", brief).getAsString();
        assertTrue(BackendServer.get().reviewSkill(id, true));
        Harness.api("api/skill/setSkillServiceStatus", token, "UserSkillId", id, "ServiceStatus", "1");
        return id;
    }

    /** Diamonds for a token's account: a recharge order the payment provider's callback marks paid. */
    static void diamonds(String token, String mobile) throws Exception {
        Harness.api("api/trade/createRecharge", token, "ProductId", "p30", "Price", "30", "PayType", "2");
        assertTrue(BackendServer.get().markPaid(BackendServer.get().lastRechargeOrder(mobile)));
    }

    /** An order of a skill, paid: {orderId}. */
    static String paidOrder(String buyer, String userSkillId) throws Exception {
        String id = Harness.api("api/skill/createSkillOrder", buyer, "UserSkillId", userSkillId, "BeginTime", "2030-01-01 10:00:00", "OrderCount", "1").getAsString();
        Harness.api("api/skill/paySkillOrder", buyer, "OrderId", id);
        return id;
    }

    public static String me() {
        return LoginUserManager.getInstance().getAccessToken();
    }

    /** A fresh back end (a fresh install too) and 小明 signed in through the app; the job's other users and skills come after. */
    public static void signedIn() throws Exception {
        Harness.backend();
        Harness.signIn("13900000001", "小明");
    }

    /** Opens an enen:// link as the app opens the server's banners, menus and notices (ARouter.build(Scheme)). */
    public static void scheme(String link) throws Exception {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(Uri.parse(link)).navigation(Harness.top());
        Harness.next();
    }

    /** Waits until the pager with this id name has come to rest on its page, as a user waits for a tab's page to slide in. */
    static void settled(String pagerId) {
        androidx.viewpager.widget.ViewPager pager = Harness.view(pagerId);
        Harness.until("the page", () -> pager.getScrollX() == pager.getCurrentItem() * pager.getWidth());
    }

    @Test
    public void allSkillCategories() throws Exception {
        // Browse all skill categories
        signedIn();
        scheme("enen://apppage/skill/all");
        Harness.untilShown("声优聊天");
        assertTrue(Harness.screen().contains("王者荣耀"));
        assertTrue(Harness.screen().contains("娱乐"));
        tapText("唱歌");
        Harness.next();
        Harness.untilShown("唱歌");
    }

    @Test
    public void providersWithFilters() throws Exception {
        // Browse providers of a skill, with filters: from the skill card of the home grid, then only the girls
        signedIn();
        provide(party("13900000002", "小红")[0], "4", "声音甜美");
        provide(me(), "4", "陪聊");
        provide(party("13900000004", "小唱")[0], "5", "会唱歌");
        tapText("游戏陪玩");
        settled("vp_home");
        Harness.untilShown("声优聊天");
        tapText("声优聊天");
        Harness.next();
        Harness.untilShown("小红");
        assertTrue(Harness.screen().contains("小明"));
        assertFalse(Harness.screen().contains("小唱"));
        // the gender filter of the page that shows the providers (the pager holds a page per skill)
        Harness.tapIn("小红", "ll_gender");
        tapText("只看女生");
        Harness.until("the girls only", () -> !Harness.screen().contains("小明"));
        assertTrue(Harness.screen().contains("小红"));
    }

    @Test
    public void oldSingleSkillList() throws Exception {
        // Old single-skill list
        signedIn();
        provide(party("13900000002", "小红")[0], "5", "会唱歌");
        scheme("enen://apppage/skill/skulist/old?skillId=5&skillName=唱歌");
        Harness.untilShown("小红");
    }

    @Test
    public void providerSkill() throws Exception {
        // View a provider's skill, with its ratings
        signedIn();
        String[] red = party("13900000002", "小红");
        String skill = provide(red[0], "4", "声音甜美");
        String[] blue = party("13900000003", "小蓝");
        diamonds(blue[0], "13900000003");
        String order = paidOrder(blue[0], skill);
        Harness.api("api/skill/sellerAgreeSkillOrder", red[0], "OrderId", order);
        Harness.api("api/skill/buyerFinishSkillOrder", blue[0], "OrderId", order);
        Harness.api("api/skill/buyerRateSkillOrder", blue[0], "OrderId", order, "RateContent", "很会聊天", "RateScore", "5", "IsHidden", "0");
        scheme("enen://apppage/skill/skulist?skillId=4");
        Harness.untilShown("小红");
        tapText("小红");
        Harness.next();
        Harness.untilShown("声音甜美");
        assertTrue(Harness.screen().contains("10钻/半小时"));
        assertEquals(skill, Harness.top().getIntent().getStringExtra("userSkillId"));
        Harness.untilShown("很会聊天");
        assertTrue(Harness.screen().contains("小蓝"));
    }

    @Test
    public void placeOrderAndPay() throws Exception {
        // Place an order and pay with diamonds
        signedIn();
        String skill = provide(party("13900000002", "小红")[0], "4", "声音甜美");
        diamonds(me(), "13900000001");
        tapText("我的");
        Harness.until("the balance", () -> cn.fenlador.baselib.manager.DiamondAccountManager.getInstance().getDiamondAccount() != null
                && "310".equals(cn.fenlador.baselib.manager.DiamondAccountManager.getInstance().getDiamondAccount().DiamondBalance));
        orderPage(skill);
        Harness.tap("tvPlus");
        Harness.untilShown("20钻");
        Harness.tap("btnBottomOrder");
        Harness.untilShown("立即支付");
        Harness.tap("tvPayOrder");
        Harness.next();
        Harness.untilShown("待接单");
        assertEquals("290", Harness.api("api/user/getUserAccount", me()).getAsJsonObject().get("DiamondBalance").getAsString());
    }

    @Test
    public void lateEveningDate() throws Exception {
        // The order's time picker at 23:40 (no 今天 left): the first dated day is ordered for the date its label shows
        signedIn();
        orderPage(provide(party("13900000002", "小红")[0], "4", "声音甜美"));
        java.util.TimeZone zone = clockAt(23, 40);
        try {
            Harness.tap("layoutTime");
            Harness.untilShown("后天");
            Harness.swipeUp(Harness.view("pk_day"));
            Harness.swipeUp(Harness.view("pk_hour"));
            String chosen = picked("pk_day") + " " + picked("pk_hour") + ":" + picked("pk_minute");
            assertTrue(chosen, chosen.matches("\\d\\d月\\d\\d日 \\d\\d:\\d\\d"));
            Harness.tap("confirm");
            assertEquals(chosen, ((android.widget.TextView) Harness.view("tvSkillTime")).getText().toString());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** Opens the skill's detail page and, from its order button, the order page. */
    static void orderPage(String skill) throws Exception {
        scheme("enen://apppage/skill/detail?userSkillId=" + skill);
        Harness.untilShown("声音甜美");
        Harness.tap("btn_make_order");
        Harness.next();
        Harness.untilShown("10钻");
    }

    /** Sets the phone's clock to this time of day (through the time zone the app's Calendar reads); returns the zone it had. */
    static java.util.TimeZone clockAt(int hour, int minute) {
        java.util.TimeZone was = java.util.TimeZone.getDefault();
        long day = 86_400_000L, offset = Math.floorMod((hour * 60 + minute) * 60_000L - System.currentTimeMillis() % day, day);
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "phone"));
        return was;
    }

    /** The entry a wheel of the time picker shows as chosen (the middle of its five). */
    static String picked(String wheelId) {
        return ((android.widget.TextView) ((ViewGroup) Harness.view(wheelId)).getChildAt(2)).getText().toString();
    }

    @Test
    public void myOrders() throws Exception {
        // See my orders as buyer or seller
        signedIn();
        String red = provide(party("13900000002", "小红")[0], "4", "声音甜美");
        String[] blue = party("13900000003", "小蓝");
        diamonds(blue[0], "13900000003");
        diamonds(me(), "13900000001");
        paidOrder(me(), red);
        paidOrder(me(), provide(blue[0], "5", "会唱歌"));
        paidOrder(blue[0], provide(me(), "4", "陪聊"));
        scheme("enen://apppage/order/center");
        Harness.untilShown("小蓝");
        Harness.untilShown("小红");
        tapText("我的接单");
        Harness.untilShown("陪聊".isEmpty() ? "" : "待接单");
    }

    @Test
    public void actOnOrder() throws Exception {
        // Act on an order
        signedIn();
        String[] red = party("13900000002", "小红");
        diamonds(red[0], "13900000002");
        String order = paidOrder(red[0], provide(me(), "4", "陪聊"));
        scheme("enen://apppage/order/center");
        tapText("我的接单");
        settled("vpOrderCenter");
        Harness.untilShown("小红");
        tapText("待接单");
        Harness.next();
        Harness.untilShown("待接单");
        Harness.tap("btnAcceptOrder");
        Harness.untilShown("已接单");
        assertEquals("3", Harness.api("api/skill/getSkillOrderDetail", red[0], "OrderId", order).getAsJsonObject().get("OrderClientStatus").getAsString());
        // as the buyer, ask for a refund of an accepted order: it waits for the seller, and isn't cancelled
        diamonds(me(), "13900000001");
        String mine = paidOrder(me(), provide(red[0], "5", "会唱歌"));
        Harness.api("api/skill/sellerAgreeSkillOrder", red[0], "OrderId", mine);
        scheme("enen://apppage/order/center");
        Harness.untilShown("已接单");
        tapText("已接单");
        Harness.next();
        Harness.tap("btnApplyRefund");
        tapText("确定");
        Harness.untilShown("退款中");
        assertEquals("5", Harness.api("api/skill/getSkillOrderDetail", me(), "OrderId", mine).getAsJsonObject().get("OrderClientStatus").getAsString());
    }

    @Test
    public void orderPay_weighsTheOrderAmount() throws Exception {
        // Paying an order: the pay dialog weighs the balance (60) against the order's amount (7 x 10), not its unit price
        signedIn();
        String skill = provide(party("13900000002", "小红")[0], "4", "声音甜美");
        Harness.api("api/trade/createRecharge", me(), "ProductId", "p6", "Price", "6", "PayType", "2");
        assertTrue(BackendServer.get().markPaid(BackendServer.get().lastRechargeOrder("13900000001")));
        Harness.api("api/skill/createSkillOrder", me(), "UserSkillId", skill, "BeginTime", "2030-01-01 10:00:00", "OrderCount", "7");
        tapText("我的");
        Harness.until("the balance", () -> cn.fenlador.baselib.manager.DiamondAccountManager.getInstance().getDiamondAccount() != null
                && "60".equals(cn.fenlador.baselib.manager.DiamondAccountManager.getInstance().getDiamondAccount().DiamondBalance));
        scheme("enen://apppage/order/center");
        Harness.untilShown("待支付");
        tapText("待支付");
        Harness.next();
        Harness.untilShown("70钻");
        Harness.tap("btnPayOrder");
        Harness.untilShown("余额不足，去充值");
        recharge();
    }

    /** Taps 余额不足，去充值 and waits for the recharge page's loads, so that they land in this test and not in the next one's start. */
    private static void recharge() throws Exception {
        int loads = BackendServer.get().calls("api/user/getUserAccount");
        Harness.tap("tvRecharge");
        assertEquals("RechargeActivity", Harness.next().getClass().getSimpleName());
        Harness.loaded("api/user/getUserAccount", loads);
    }

    @Test
    public void rateOrder() throws Exception {
        // Rate a finished order
        signedIn();
        String[] red = party("13900000002", "小红");
        String skill = provide(red[0], "4", "声音甜美");
        diamonds(me(), "13900000001");
        String order = paidOrder(me(), skill);
        Harness.api("api/skill/sellerAgreeSkillOrder", red[0], "OrderId", order);
        Harness.api("api/skill/buyerFinishSkillOrder", me(), "OrderId", order);
        scheme("enen://apppage/order/center");
        Harness.untilShown("小红");
        tapText("已完成");
        Harness.next();
        Harness.untilShown("已完成");
        Harness.tap("btnUserRate");
        Harness.next();
        Harness.tap("rbRatingBar");
        Harness.type("etRateContent", "很好听");
        Harness.tap("cbRateType");
        Harness.tap("tvRateConfirm");
        Harness.until("the rating sent", () -> Harness.top().getClass().getSimpleName().equals("OrderDetailActivity"));
        String rate = Harness.api("api/skill/getSkillOrderDetail", me(), "OrderId", order).getAsJsonObject().get("OrderRate").toString();
        assertTrue(rate, rate.contains("很好听") && rate.contains("\"RateScore\":\"3\"") && rate.contains("匿名用户"));
    }

    @Test
    public void switchTakingOrders() throws Exception {
        // Manage my skills: switch taking orders on or off
        signedIn();
        provide(me(), "4", "陪聊");
        scheme("enen://apppage/skill/manager");
        Harness.untilShown("接单中");
        Harness.tap("btn_switch");
        Harness.untilShown("未开启");
        assertEquals(0, Harness.api("api/skill/getSkillSkuList", null, "SkillId", "4").getAsJsonObject().getAsJsonArray("DataList").size());
    }

    @Test
    public void setSkillPrice() throws Exception {
        // Set a skill's price
        signedIn();
        String[] red = party("13900000002", "小红");
        Harness.api("api/trade/createRecharge", red[0], "ProductId", "p98", "Price", "98", "PayType", "2");
        BackendServer.get().markPaid(BackendServer.get().lastRechargeOrder("13900000002"));
        String skill = provide(me(), "4", "陪聊");
        for (int i = 0; i < 10; i++) {
            String order = paidOrder(red[0], skill);
            Harness.api("api/skill/sellerAgreeSkillOrder", me(), "OrderId", order);
            Harness.api("api/skill/buyerFinishSkillOrder", red[0], "OrderId", order);
        }
        scheme("enen://apppage/skill/manager");
        Harness.untilShown("声优聊天");
        tapText("声优聊天");
        Harness.next();
        Harness.tap("item_price");
        Harness.untilShown("20钻");
        tapText("20钻");
        Harness.tap("confirm");
        Harness.untilShown("20钻/半小时");
        assertTrue(Harness.api("api/user/getUserSkillDetail", null, "UserSkillId", skill).toString().contains("\"Price\":\"20\""));
    }

    @Test
    public void orderRules_countLimitsAndShortBalance() throws Exception {
        // Ordering rules: the count stays within 1-99, a balance short of the total offers a recharge instead of paying
        signedIn();
        // the account the pay dialog reads (the sign-in's own load of it did not always land before the dialog opened)
        cn.fenlador.core.api.user.UserApi.getUserAccount().subscribe(account -> { }, failure -> { });
        Harness.until("the account", () -> cn.fenlador.baselib.manager.DiamondAccountManager.getInstance().getDiamondAccount() != null);
        String skill = provide(party("13900000002", "小红")[0], "4", "声音甜美");
        orderPage(skill);
        Harness.type("etCount", "100");
        Harness.untilShown("990钻");
        Harness.type("etCount", "0");
        assertEquals("1", ((android.widget.TextView) Harness.view("tvCount")).getText().toString());
        Harness.tap("btnBottomOrder");
        Harness.untilShown("余额不足，去充值");
        assertFalse(Harness.screen().contains("立即支付"));
        recharge();
    }

    @Test
    public void applyForSkill() throws Exception {
        // Apply for a new skill: level, position and a screenshot from the album, a voice and a text introduction, submitted for review
        Harness.backend().account("13900000001", "小明");
        Harness.signIn("13900000001", "小明");
        scheme("enen://apppage/skill/manager");
        Harness.tap("iv_nav_right");
        Harness.next();
        Harness.untilShown("王者荣耀");
        tapText("王者荣耀");
        Harness.next();
        Harness.tap("item_skill_level");
        Harness.tap("confirm");
        Harness.tap("item_favorite");
        Harness.tap("confirm");
        Harness.photo("shot.png", 64, 36);
        Harness.albumPhoto("fl_skill_img");
        Harness.tap("btn_next");
        Harness.untilShown("edt_introduce");
        Harness.type("edt_introduce", "国服打野，带你上分");
        record();
        Harness.tap("btn_next");
        Harness.untilShown("ivAvatar");
        Harness.tap("btn_next");
        Harness.until("the application", () -> BackendServer.get().calls("api/skill/skillApply") == 1);
        com.google.gson.JsonObject skill = Harness.api("api/skill/getMySkillList", me()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("2", skill.get("SkillStatus").getAsString());
        assertEquals("国服打野，带你上分", skill.get("BriefDesc").getAsString());
        for (String file : new String[]{"SkillCertImg", "SkillAudioUrl"})
            assertTrue(new java.net.URL(skill.get(file).getAsString()).openStream().readAllBytes().length > 0);
    }

    /** Holds the record button six seconds; the microphone's recording is the file the recorder was told to write (Robolectric's recorder writes none). */
    static void record() throws Exception {
        java.lang.reflect.Field path = cn.fenlador.core.skill.apply.RecordView.class.getDeclaredField("audioSavePath");
        path.setAccessible(true);
        String file = (String) path.get(Harness.view("record_view"));
        Harness.hold(Harness.view("btn_record"), java.time.Duration.ofSeconds(6), () -> {
            try {
                java.nio.file.Files.write(java.nio.file.Paths.get(file), new byte[4096]);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void modifySkill() throws Exception {
        // Modify a skill (old flow): a new screenshot from the album and a new voice introduction, sent for review again
        Harness.backend().account("13900000001", "小明");
        Harness.signIn("13900000001", "小明");
        String id = Harness.api("api/skill/skillApply", me(), "SkillId", "1", "SkillLevel", "黄金", "GameRole", "打野",
                "BriefDesc", "国服打野", "SkillCertImg", "upload/old.jpg").getAsString();
        assertTrue(BackendServer.get().reviewSkill(id, true));
        scheme("enen://apppage/skill/manager");
        Harness.untilShown("王者荣耀");
        tapText("王者荣耀");
        Harness.next();
        Harness.tap("item_setting");
        Harness.next();
        Harness.photo("shot.png", 64, 36);
        Harness.albumPhoto("fl_skill_img");
        record();
        Harness.tap("tvSkillConfirm");
        Harness.until("the change", () -> Harness.top() instanceof SkillSettingActivity);
        com.google.gson.JsonObject skill = Harness.api("api/skill/getMySkillList", me()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("2", skill.get("SkillStatus").getAsString());
        for (String file : new String[]{"SkillCertImg", "SkillAudioUrl"})
            assertTrue(new java.net.URL(skill.get(file).getAsString()).openStream().readAllBytes().length > 0);
    }
}
