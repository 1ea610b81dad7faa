package cn.fenlador.core.relations;

import static cn.fenlador.core.im.ImJobsTest.me;
import static cn.fenlador.core.im.ImJobsTest.signIn;
import static cn.fenlador.enen.Harness.tapText;
import static cn.fenlador.enen.Harness.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenlador.core.im.ImJobsTest;
import cn.fenlador.enen.Harness;

/** Relation jobs: relations, affinity and report, from the signed-in main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RelationJobsTest {

    static Peer a, b;

    @Before
    public void freshProcess() throws Exception {
        new ImJobsTest().freshProcess();
    }

    /** Me, 阿兰 and 波波: I follow both, 波波 follows me back; signed in on the main screen. */
    static void friends() throws Exception {
        Harness.backend();
        a = Peer.signUp("13900000002", "阿兰", "0");
        b = Peer.signUp("13900000003", "波波", "1");
        signIn();
        me.call("api/relation/followUser", "TargetUserId", a.id);
        me.call("api/relation/followUser", "TargetUserId", b.id);
        b.call("api/relation/followUser", "TargetUserId", me.id);
    }

    @Test // See the users I follow; unfollow
    public void follows() throws Exception {
        friends();
        tapText("我的");
        Harness.tap("cl_follow");
        Harness.next();
        Harness.untilShown("阿兰");
        String screen = Harness.screen();
        assertTrue(screen, screen.contains("\"相互关注\"") && screen.contains("\"已关注\"") && screen.contains("波波"));
        tapIn("阿兰", "btn_follow");
        tapText("确定");
        Harness.until("阿兰 to go", () -> !Harness.screen().contains("阿兰"));
        assertFalse(me.call("api/relation/getFollowUserList").toString().contains(a.id));
    }

    @Test // See my fans; follow back
    public void fans() throws Exception {
        friends();
        a.call("api/relation/followUser", "TargetUserId", me.id);
        me.call("api/relation/unFollowUser", "TargetUserId", a.id);
        tapText("我的");
        Harness.tap("cl_fans");
        Harness.next();
        Harness.untilShown("阿兰");
        assertTrue(Harness.screen().contains("波波"));
        tapIn("阿兰", "btn_follow");
        Harness.until("the follow back", () -> me.call("api/relation/getFollowUserList").toString().contains(a.id));
    }

    @Test // Contacts: follows and fans in one screen
    public void contacts() throws Exception {
        friends();
        tapText("消息");
        Harness.tap("btn_follow");
        Harness.next();
        Harness.untilShown("阿兰");
        // 波波 stands in both lists (followed and a fan), 阿兰 in the follows only
        Harness.until("波波 in both lists", () -> Harness.screen().split("\"波波\"").length - 1 == 2);
        String screen = Harness.screen();
        assertEquals(screen, 1, screen.split("\"阿兰\"").length - 1);
    }

    @Test // Search among all contacts
    public void searchContacts() throws Exception {
        friends();
        Peer c = Peer.signUp("13900000004", "阿强", "1");
        tapText("消息");
        Harness.tap("txv_search");
        Harness.next();
        Harness.type("edt_search", "阿");
        Harness.tap("btn_search");
        Harness.untilShown("阿兰");
        String screen = Harness.screen();
        assertFalse(screen, screen.contains("波波") || screen.contains(c.nick));
    }

    @Test // See who visited me, and my footprints
    public void visitors() throws Exception {
        friends();
        a.call("api/user/getUserDetail", "TargetUserId", me.id, "UserId", me.id);
        me.call("api/user/getUserDetail", "TargetUserId", b.id, "UserId", b.id);
        tapText("消息");
        Harness.tap("btn_visitor");
        Harness.next();
        Harness.untilShown("来访1次");
        assertTrue(Harness.screen().contains("阿兰"));
        tapText("我的足迹");
        Harness.next();
        Harness.untilShown("波波");
        tapText("清空足迹");
        tapText("确定");
        Harness.until("the footprints to go", () -> !Harness.screen().contains("波波"));
    }

    /** From my follow list, the profile of 阿兰, its share sheet. */
    static void shareSheetOfA() throws Exception {
        tapText("我的");
        Harness.tap("cl_follow");
        Harness.next();
        Harness.untilShown("阿兰");
        tapText("阿兰");
        Harness.next();
        Harness.until("the profile", () -> Harness.screen().contains("#btn_share"));
        Harness.tap("btn_share");
    }

    @Test // Block a user from their profile
    public void blockFromProfile() throws Exception {
        friends();
        shareSheetOfA();
        Harness.tap("mLaheiLayout");
        Harness.until("the block", () -> me.call("api/user/getBlackUserList").toString().contains(a.id));
    }

    @Test // Manage my block list
    public void blockList() throws Exception {
        friends();
        me.call("api/relation/addToBlackList", "TargetUserId", a.id);
        me.call("api/relation/addToBlackList", "TargetUserId", b.id);
        tapText("我的");
        Harness.tap("btn_setting");
        Harness.next();
        Harness.tap("item_privacy");
        Harness.next();
        Harness.tap("item_black_list");
        Harness.next();
        Harness.untilShown("阿兰");
        assertTrue(Harness.screen().contains("波波"));
        // a long press takes the user off the list
        android.view.View row = (android.view.View) Harness.withText(Harness.top().getWindow().getDecorView(), "阿兰").getParent();
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        Harness.hold(row);
        Harness.until("阿兰 to go", () -> !Harness.screen().contains("阿兰"));
        assertFalse(me.call("api/user/getBlackUserList").toString().contains(a.id));
    }

    @Test // Report a user
    public void reportUser() throws Exception {
        friends();
        shareSheetOfA();
        Harness.tap("mJubaoLayout");
        Harness.next();
        tapText("广告骚扰");
        Harness.type("edt_content", "发广告");
        Harness.tap("btn_commit");
        Harness.until("the report", () -> "举报成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        Thread.sleep(1000);
        Harness.until("the report screen to close", () -> !Harness.screen().contains("举报示例"));
    }

    /** This user buys diamonds, wins gifts at the egg and gives them all to me (intimacy). */
    static void giftsFrom(Peer p) {
        String order = p.call("api/trade/createRecharge", "ProductId", "p298", "PayType", "1").getAsJsonObject().get("OrderId").getAsString();
        cn.fenlador.backend.BackendServer.get().markPaid(order);
        p.call("api/lucky/hitEgg", "HitCount", 100);
        for (com.google.gson.JsonElement g : p.call("api/relation/getRelationList").getAsJsonObject().getAsJsonArray("GoodsList")) {
            com.google.gson.JsonObject o = g.getAsJsonObject();
            p.call("api/relation/giveGift", "TargetUserId", me.id, "UserStoreId", o.get("UserStoreId").getAsString(), "Count", o.get("StockQty").getAsString());
        }
    }

    /** The affinity screen, as a server notice's scheme opens it. */
    static void affinityByNotice() throws Exception {
        tapText("消息");
        Harness.untilShown("搜索");
        cn.fenlador.core.im.msg.attachment.OfficialNoticeAttachment n = new cn.fenlador.core.im.msg.attachment.OfficialNoticeAttachment();
        n.title = "亲密关系上线了";
        n.content = "快去看看你的亲密好友";
        n.scheme = "/affinity/entry";
        ImJobsTest.notice("xe0abc0405216b57d788453278e9a212", "官方公告", n, n.title);
        Harness.untilShown("官方公告");
        tapText("官方公告");
        Harness.next();
        Harness.untilShown("快去看看你的亲密好友");
        Harness.tap("layoutSystemMessage");
        Harness.next();
    }

    /** The affinity screen (by the notice), and this button on 波波's row. */
    static void affinityTapOnB(String idName) throws Exception {
        affinityByNotice();
        Harness.untilShown("波波");
        // the relation kinds (tabs), which the invite dialog offers, come with my gifts in their own request
        Harness.untilShown("死党");
        tapIn("波波", idName);
    }

    @Test // See my intimate relations and friends
    public void affinity() throws Exception {
        friends();
        giftsFrom(b);
        affinityByNotice();
        // the four kinds with their slots
        Harness.untilShown("(0/1)");
        String screen = Harness.screen();
        for (String kind : new String[]{"恋人", "闺蜜", "死党", "基友"}) assertTrue(screen, screen.contains("\"" + kind + "\""));
        assertTrue(screen, screen.contains("暂无死党"));
    }

    @Test // Handle relation requests: accept
    public void acceptRequest() throws Exception {
        friends();
        giftsFrom(b);
        b.call("api/relation/sendRelationRequest", "RelationId", "3", "TargetUserId", me.id, "Message", "做我死党吧");
        affinityByNotice();
        Harness.tap("btn_notification");
        Harness.next();
        Harness.untilShown("做我死党吧");
        Harness.tap("btn_accept");
        Harness.untilShown("你和波波成为了死党");
        assertTrue(me.call("api/relation/getRelationList").toString().contains(b.id));
    }

    @Test // Invite a friend into a relation
    public void inviteFriend() throws Exception {
        friends();
        giftsFrom(b);
        affinityTapOnB("btn_send_love");
        Harness.tapText("死党");
        Harness.type("edt_desc", "做我死党吧");
        Harness.tap("btn_send");
        Harness.untilShown("邀请已发送");
        assertTrue(b.call("api/relation/getNotificationList").toString().contains("做我死党吧"));
        Harness.until("the invitation message", () -> b.texts(me.id).contains("我想和你建立死党关系"));
    }

    /**
     * 波波, then 阿兰, my 死党 (both sent gifts); the affinity screen in manage mode on the 死党 page, its carousel showing
     * 波波. Returns the carousel and its end button.
     */
    private static android.view.View[] swornCarousel() throws Exception {
        friends();
        a.call("api/relation/followUser", "TargetUserId", me.id);
        for (Peer p : new Peer[]{b, a}) {
            giftsFrom(p);
            String apply = p.call("api/relation/sendRelationRequest", "RelationId", "3", "TargetUserId", me.id, "Message", "做我死党吧").getAsString();
            me.call("api/relation/getApplyStatus", "ApplyId", apply);
        }
        affinityByNotice();
        Harness.untilShown("(2/3)");
        Harness.tapText("死党");
        Harness.tap("btn_manager");
        Harness.tap("btn_manager"); // the menu's 管理
        android.view.View page = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) Harness.top()).getSupportFragmentManager().getFragments())
            if (f instanceof cn.fenlador.core.affinity.relation.SwornFollowerFragment) page = f.requireView();
        android.view.View card = page.findViewById(cn.fenlador.core.R.id.rv_my_member), action = page.findViewById(cn.fenlador.core.R.id.btn_action);
        // the pager has scrolled to the 死党 page
        Harness.until("the card of 波波", () -> Harness.withText(card, "波波") != null && action.getGlobalVisibleRect(new android.graphics.Rect()));
        return new android.view.View[]{card, action};
    }

    @Test // End a relation: the carousel then shows the friend left, and the next end names that one
    public void endRelation() throws Exception {
        android.view.View[] views = swornCarousel();
        android.view.View card = views[0], action = views[1];
        Harness.touch(action);
        Harness.untilShown("确定与波波解除关系吗？");
        Harness.tap("btn_ensure");
        Harness.untilShown("已解除关系");
        assertFalse(me.call("api/relation/getRelationList").toString().contains(b.id));
        Harness.until("the card of 阿兰 alone", () -> Harness.withText(card, "波波") == null && Harness.withText(card, "阿兰") != null);
        Harness.until("the tip to go", () -> Harness.topWindow() == Harness.top().getWindow().getDecorView());
        Harness.touch(action);
        Harness.untilShown("确定与阿兰解除关系吗？");
    }

    @Test // End a relation on the carousel's second card: ending it leaves the list at its first card, which the button then ends
    public void endTheSecondCard() throws Exception {
        android.view.View[] views = swornCarousel();
        android.view.View card = views[0], action = views[1];
        Harness.idle(); // the pager's own scroll to this page settles first
        Harness.swipeUp(card); // a finger drags the carousel up by one card
        Harness.touch(action);
        Harness.untilShown("确定与阿兰解除关系吗？");
        Harness.tap("btn_ensure");
        Harness.untilShown("已解除关系");
        Harness.until("the card of 波波 alone", () -> Harness.withText(card, "阿兰") == null && Harness.withText(card, "波波") != null);
        Harness.until("the tip to go", () -> Harness.topWindow() == Harness.top().getWindow().getDecorView());
        Harness.touch(action);
        Harness.untilShown("确定与波波解除关系吗？");
    }

    @Test // Give a stored gift to a friend
    public void giveGift() throws Exception {
        friends();
        String order = me.call("api/trade/createRecharge", "ProductId", "p298", "PayType", "1").getAsJsonObject().get("OrderId").getAsString();
        cn.fenlador.backend.BackendServer.get().markPaid(order);
        me.call("api/lucky/hitEgg", "HitCount", 10);
        com.google.gson.JsonObject first = me.call("api/relation/getRelationList").getAsJsonObject().getAsJsonArray("GoodsList").get(0).getAsJsonObject();
        affinityTapOnB("btn_send_gift");
        Harness.tap("btn_give");
        Harness.tap("btn_ensure");
        Harness.untilShown("赠送成功");
        int left = 0;
        for (com.google.gson.JsonElement g : me.call("api/relation/getRelationList").getAsJsonObject().getAsJsonArray("GoodsList"))
            if (g.getAsJsonObject().get("UserStoreId").equals(first.get("UserStoreId"))) left = g.getAsJsonObject().get("StockQty").getAsInt();
        assertEquals(first.get("StockQty").getAsInt() - 1, left);
        String intimacy = me.call("api/relation/getFriendList").getAsJsonArray().get(0).getAsJsonObject().get("Intimacy").getAsString();
        assertTrue(intimacy, Integer.parseInt(intimacy) > 0);
        Harness.untilShown(intimacy + "/520"); // the row's intimacy against the lover's threshold
    }

    @Test // Invitation rule: the relation kinds offered follow the pair's genders (two men: no lover, no 闺蜜)
    public void inviteKindsByGender() throws Exception {
        friends();
        giftsFrom(b);
        affinityTapOnB("btn_send_love");
        Harness.tapText("恋人");
        Harness.tapText("闺蜜");
        Harness.tap("btn_send");
        Harness.untilShown("邀请已发送");
        assertTrue(b.call("api/relation/getNotificationList").toString().contains("邀请你成为基友"));
    }
}
