package com.fenlador.timeline;

import static cn.fenlador.enen.Harness.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.fenlador.backend.BackendServer;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.core.main.Others;
import cn.fenlador.enen.Harness;

/** Circle (timeline posts) jobs, run from the app's start against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TimelineJobsTest {

    /** Another user, signed up from their own phone: {UserId, AccessToken}. */
    public static String[] user(String mobile, String nick) throws Exception {
        Harness.api("api/user/sendVericode", null, "Mobile", mobile, "BizType", "1");
        JsonObject o = Harness.api("api/user/signUp", null, "Mobile", mobile, "NickName", nick, "Gender", "0",
                "Birthday", "1998-05-20", "Vericode", BackendServer.get().lastSmsCode(mobile)).getAsJsonObject();
        return new String[]{o.get("UserId").getAsString(), o.get("AccessToken").getAsString()};
    }

    /** A post with one picture this user publishes from their phone; returns its id. */
    public static String post(String[] user, String text) throws Exception {
        return Harness.api("api/user/createTimeline", user[1], "TextContent", text,
                "ImgList", java.util.List.of(java.util.Map.of("ImgPhotoKey", "photo/" + text.hashCode() + ".jpg", "Width", "600", "Height", "800")))
                .getAsJsonObject().get("TimelineId").getAsString();
    }

    /** Opens the circle by its tab in the main screen's bottom bar (the home page's own tabs show "聊天室" too). */
    public static void circle() {
        Harness.touch(((ViewGroup) Harness.view("bottom_navigation")).getChildAt(1));
        Harness.idle();
    }

    /** Signed in, on the circle tab, with the author's two posts in the feed. */
    static String[] feed() throws Exception {
        return feed(() -> {
        });
    }

    /** As feed(), with what else the back end holds set up first. */
    static String[] feed(Runnable setUp) throws Exception {
        Harness.backend();
        setUp.run();
        String[] author = user("13800000002", "小雨");
        post(author, "周末一起开黑吗");
        post(author, "今天去爬山了");
        Harness.signIn("13800000001", "阿明");
        circle();
        Harness.untilShown("今天去爬山了");
        return author;
    }

    @Test // The feed comes in pages of ten, the app's PageSize: the older posts come as the user reaches its end
    public void feedInPagesOfTen() throws Exception {
        Harness.backend();
        String[] author = user("13800000002", "小雨");
        for (char c = 'A'; c <= 'L'; c++) post(author, "动态" + c);
        Harness.signIn("13800000001", "阿明");
        circle();
        Harness.untilShown("动态L");
        View feed = Harness.withText(Harness.top().getWindow().getDecorView(), "动态L"); // the circle's list, not the home tab's
        while (feed.getId() != R.id.rv_recommend) feed = (View) feed.getParent();
        RecyclerView list = (RecyclerView) feed;
        com.fenlador.ui.baseadapter.BaseQuickAdapter<?, ?> posts = (com.fenlador.ui.baseadapter.BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(10, posts.getData().size());
        list.scrollToPosition(posts.getItemCount() - 1);
        Harness.until("the next page", () -> posts.getData().size() == 12);
        list.scrollToPosition(posts.getItemCount() - 1);
        Harness.untilShown("动态A");
    }

    /** Opens the detail page of the feed's post with this text, and waits for the page's own load of the post. */
    static void openDetail(String text) throws Exception {
        int loads = BackendServer.get().calls("api/timeline/getTimelineDetail");
        tapText(text);
        Harness.next();
        Harness.loaded("api/timeline/getTimelineDetail", loads);
    }

    @Test // Browse the Circle feed and the public-chat headlines: 大鹏 sent 小红 a sports car (520 diamonds) in her room
    public void browseFeed() throws Exception {
        feed(() -> {
            BackendServer server = BackendServer.get();
            Others.room("13900000001", "小红", "快乐小屋", "2");
            String room = server.callAs("13900000001", "api/chatroom/openChatroom", "TabId", "2", "RoomName", "快乐小屋")
                    .getAsJsonObject().get("ChatroomId").getAsString();
            server.account("13900000003", "大鹏");
            server.callAs("13900000003", "api/trade/createRecharge", "ProductId", "p98");
            server.markPaid(server.lastRechargeOrder("13900000003"));
            server.callAs("13900000003", "api/chatroom/enterChatroom", "ChatroomId", room);
            server.callAs("13900000003", "api/trade/presentGiftFromChatRoom", "ChatroomId", room, "GiftId", "4",
                    "ReceiveUserIds", server.account("13900000001", "小红"), "GiftCount", "1");
        });
        String screen = Harness.screen();
        assertTrue(screen, screen.contains("周末一起开黑吗") && screen.contains("小雨"));
        RecyclerView row = Harness.view("rv_1");
        Harness.until("the public chat", () -> row.getChildCount() > 0);
        assertEquals("大鹏 送给 小红 520钻礼物", ((TextView) row.getChildAt(0).findViewById(R.id.txv_msg)).getText().toString());
        assertEquals("大鹏 送给 小红 520钻礼物", ((TextView) Harness.view("txv_content")).getText().toString());
    }

    @Test // Like / unlike a post
    public void likePost() throws Exception {
        String[] author = feed();
        Harness.tap("txv_star");
        Harness.until("the like", () -> "1".contentEquals(((TextView) Harness.view("txv_star")).getText()));
        String id = Harness.api("api/timeline/getUserTimelineList", author[1], "TargetUserId", author[0]).getAsJsonArray().get(0).getAsJsonObject().get("TimelineId").getAsString();
        assertEquals("阿明", Harness.api("api/timeline/getPraiseUserList", null, "TimelineId", id).getAsJsonArray().get(0).getAsJsonObject().get("NickName").getAsString());
        Harness.tap("txv_star");
        Harness.until("the unlike", () -> "0".contentEquals(((TextView) Harness.view("txv_star")).getText()));
    }

    @Test // Read a post in detail
    public void readDetail() throws Exception {
        Harness.backend();
        String[] author = user("13800000002", "小雨");
        String id = post(author, "今天去爬山了");
        Harness.api("api/timeline/replyTimeline", author[1], "TimelineId", id, "ReplyContent", "山顶风景很好");
        Harness.api("api/timeline/praiseTimeline", author[1], "TimelineId", id);
        Harness.signIn("13800000001", "阿明");
        circle();
        Harness.untilShown("今天去爬山了");
        openDetail("今天去爬山了");
        Harness.untilShown("山顶风景很好");
        assertTrue(Harness.screen(), Harness.screen().contains("小雨"));
    }

    @Test // A post's 45 replies come in pages of 20: all of them show as the user scrolls the detail page to its end
    public void repliesInPagesOfTwenty() throws Exception {
        Harness.backend();
        String[] author = user("13800000002", "小雨");
        String id = post(author, "今天去爬山了");
        for (int i = 1; i <= 45; i++) Harness.api("api/timeline/replyTimeline", author[1], "TimelineId", id, "ReplyContent", "回复" + i);
        Harness.signIn("13800000001", "阿明");
        circle();
        Harness.untilShown("今天去爬山了");
        openDetail("今天去爬山了");
        Harness.untilShown("回复45");
        Harness.swipeUp(Harness.view("app_bar_layout")); // the picture, filling the small screen, pushed up out of the way
        assertEquals(45, swipedToEnd(Harness.view("sv_root"), Harness.view("rv_comment")));
    }

    @Test // Comment on a post, then delete the comment
    public void commentAndDelete() throws Exception {
        String[] author = feed();
        openDetail("今天去爬山了");
        Harness.tap("ll_comment");
        Harness.type("etInput", "风景真美");
        Harness.tap("tvConfirm");
        Harness.untilShown("风景真美");
        String id = Harness.api("api/timeline/getUserTimelineList", author[1], "TargetUserId", author[0]).getAsJsonArray().get(0).getAsJsonObject().get("TimelineId").getAsString();
        JsonArray replies = Harness.api("api/timeline/getTimelineReplyList", null, "TimelineId", id).getAsJsonArray();
        assertEquals("风景真美", replies.get(0).getAsJsonObject().get("ReplyContent").getAsString());
        RecyclerView list = Harness.view("rv_comment");
        Harness.hold(list.getChildAt(0));
        Harness.idle();
        tapText("删除");
        Harness.until("the comment gone", () -> !Harness.screen().contains("风景真美"));
        Harness.until("the comment deleted", () -> replies(id) == 0);
    }

    @Test // On a tall screen the detail's bottom bar takes the finger, with the picture shown and scrolled away
    @Config(qualifiers = "h1280dp")
    public void detailBarsOnTallScreen() throws Exception {
        feed();
        openDetail("今天去爬山了");
        Harness.tap("btn_star");
        Harness.untilShown("赞 1");
        ((com.google.android.material.appbar.AppBarLayout) Harness.view("app_bar_layout")).setExpanded(false, false);
        Harness.idle();
        Harness.tap("ll_comment");
        Harness.idle();
        Harness.view("etInput");
    }

    @Test // Read the replies to a comment
    public void readReplies() throws Exception {
        Harness.backend();
        String[] author = user("13800000002", "小雨");
        String[] friend = user("13800000003", "大鹏");
        String id = post(author, "今天去爬山了");
        String reply = Harness.api("api/timeline/replyTimeline", friend[1], "TimelineId", id, "ReplyContent", "哪座山").getAsJsonObject().get("ReplyId").getAsString();
        Harness.api("api/timeline/replyTimeline", author[1], "TimelineId", id, "ReplyContent", "香山", "ToReplyId", reply);
        Harness.api("api/timeline/replyTimeline", friend[1], "TimelineId", id, "ReplyContent", "下次带上我", "ToReplyId", reply);
        Harness.signIn("13800000001", "阿明");
        circle();
        Harness.untilShown("今天去爬山了");
        openDetail("今天去爬山了");
        Harness.untilShown("哪座山");
        Harness.tap("cl_sub");
        Harness.next();
        Harness.untilShown("2条回复");
        Harness.untilShown("香山");
        ((RecyclerView) Harness.view("rv_sub_comment")).scrollToPosition(1);
        Harness.untilShown("下次带上我");
    }

    @Test // Publish a post: with no picture or video the app refuses
    public void publishNeedsMedia() throws Exception {
        feed();
        Harness.tap("btn_publish");
        Harness.next();
        Harness.type("edt_content", "第一条动态");
        Harness.tap("btn_publish");
        assertEquals("请选择您要发布的图片或视频", ShadowToast.getTextOfLatestToast());
    }

    @Test // View my posts on my profile, and delete one
    public void myPostsAndDelete() throws Exception {
        Harness.backend();
        Harness.signIn("13800000001", "阿明");
        String[] me = {LoginUserManager.getInstance().getCurrentUserId(), LoginUserManager.getInstance().getAccessToken()};
        post(me, "第一条动态");
        post(me, "第二条动态");
        RecyclerView list = myTimeline("第二条动态");
        Harness.touch(list.getChildAt(0).findViewById(R.id.btn_more));
        Harness.idle();
        tapText("删除");
        Harness.until("the post gone", () -> !Harness.screen().contains("第二条动态"));
        assertEquals(1, Harness.api("api/timeline/getUserTimelineList", me[1], "TargetUserId", me[0]).getAsJsonArray().size());
    }

    @Test // My 45 posts come in pages of 20: all of them show as I scroll my 动态 list to its end
    public void myPostsInPagesOfTwenty() throws Exception {
        Harness.backend();
        Harness.signIn("13800000001", "阿明");
        String[] me = {LoginUserManager.getInstance().getCurrentUserId(), LoginUserManager.getInstance().getAccessToken()};
        for (int i = 1; i <= 45; i++) post(me, "动态" + i);
        RecyclerView list = myTimeline("动态45");
        assertEquals(45, swipedToEnd(list, list));
    }

    /** Swipes a finger up the scrolling view to its end, again while new rows come in (at most 45); returns the list's rows. */
    private static int swipedToEnd(View scroller, RecyclerView list) throws InterruptedException {
        java.util.function.IntSupplier rows = () -> ((com.fenlador.ui.baseadapter.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        for (int before = -1; rows.getAsInt() != before && rows.getAsInt() < 45; ) {
            before = rows.getAsInt();
            for (int swipes = 0; swipes < 60 && scroller.canScrollVertically(1); swipes++) Harness.swipeUp(scroller);
            for (long end = System.currentTimeMillis() + 2_000; rows.getAsInt() == before && System.currentTimeMillis() < end; Thread.sleep(20)) Harness.idle();
        }
        return rows.getAsInt();
    }

    /** From Mine, my page's 动态 tab, once it shows this post; returns its list. */
    static RecyclerView myTimeline(String shown) throws Exception {
        tapText("我的");
        Harness.tap("cl_time_line");
        Harness.next();
        Harness.untilShown("\"动态\""); // the tab, not the publish button
        tapText("动态");
        Harness.untilShown(shown);
        return Harness.view("rv_timeline");
    }

    /** From the circle: publish, the text typed, and the album's pictures (as many as it should hold) all ticked. */
    private static void compose(String text, int pictures) throws Exception {
        Harness.tap("btn_publish");
        Harness.next();
        Harness.type("edt_content", text);
        Harness.tap("btn_select_photo");
        Harness.next();
        RecyclerView grid = Harness.view("rv_photo");
        Harness.until("the album", () -> grid.getChildCount() == pictures);
        for (int i = 0; i < pictures; i++) Harness.touch(grid.getChildAt(i).findViewById(R.id.fl_cb));
        Harness.tap("btn_complete");
    }

    /** The signed-in user's newest post, as the back end lists it. */
    private static JsonObject myLatestPost() throws Exception {
        return Harness.api("api/timeline/getUserTimelineList", LoginUserManager.getInstance().getAccessToken(),
                "TargetUserId", LoginUserManager.getInstance().getCurrentUserId()).getAsJsonArray().get(0).getAsJsonObject();
    }

    @Test // Publish a post with its place: the places around the phone's fix, narrowed by a search, one tapped onto the post
    @Config(shadows = Phone.Geocoding.class)
    public void publishWithLocation() throws Exception {
        Harness.backend();
        Phone.at(30.2590, 120.1300, "浙江省", "杭州市",
                "西湖咖啡馆", "北山街12号", 30.2600, 120.1310,
                "断桥书店", "北山街30号", 30.2605, 120.1350,
                "湖滨咖啡", "湖滨路8号", 30.2580, 120.1290,
                "萧山机场咖啡", "机场路1号", 30.2350, 120.4320); // 30 km off: outside the 1 km the picker searches
        Harness.signIn("13800000001", "阿明");
        circle();
        Harness.photo("a.png", 60, 40);
        compose("在西湖边", 1);
        Harness.tap("txv_location");
        Harness.next();
        com.scwang.smart.refresh.layout.api.RefreshLayout places = Harness.view("srl_location");
        Harness.until("the places", () -> places.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None && Harness.screen().contains("断桥书店"));
        assertTrue(Harness.screen(), Harness.screen().contains("西湖咖啡馆") && Harness.screen().contains("湖滨咖啡") && !Harness.screen().contains("机场"));
        Harness.type("edt_search", "咖啡");
        ((TextView) Harness.view("edt_search")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
        Harness.until("the search", () -> !Harness.screen().contains("断桥书店"));
        tapText("湖滨咖啡");
        Harness.until("the place", () -> "湖滨咖啡".contentEquals(((TextView) Harness.view("txv_location")).getText()));
        Harness.tap("btn_publish");
        Harness.until("the post", () -> "发布成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JsonObject post = myLatestPost();
        assertEquals("湖滨咖啡", post.get("AddressName").getAsString());
        assertEquals("杭州", post.get("CityName").getAsString()); // the city the main screen's location report resolved
        myTimeline("在西湖边");
        Harness.untilShown("杭州·湖滨咖啡");
    }

    @Test // Publish a post with two pictures from the phone's album and a linked skill: the pictures uploaded to the storage
    public void publishWithImages() throws Exception {
        feed();
        // one of the user's skills, approved and taking orders (the profile then says the user is a provider)
        String skill = Harness.api("api/skill/skillApply", LoginUserManager.getInstance().getAccessToken(), "SkillId", "4", "BriefDesc", "陪聊").getAsString();
        assertTrue(BackendServer.get().reviewSkill(skill, true));
        Harness.api("api/skill/setSkillServiceStatus", LoginUserManager.getInstance().getAccessToken(), "UserSkillId", skill, "ServiceStatus", "1");
        tapText("我的");
        Harness.until("the profile", () -> LoginUserManager.getInstance().getUserInfo().hasApplyGod());
        circle();
        Harness.photo("a.png", 60, 40);
        Harness.photo("b.png", 30, 50);
        compose("两张照片", 2);
        Harness.until("the pictures", () -> ((RecyclerView) Harness.view("rv_publish")).getChildCount() == 3);
        Harness.tap("txv_skill");
        Harness.next();
        Harness.untilShown("声优聊天");
        tapText("声优聊天");
        Harness.until("the skill", () -> "声优聊天".contentEquals(((TextView) Harness.view("txv_skill")).getText()));
        Harness.tap("btn_publish");
        Harness.until("the post", () -> "发布成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JsonObject post = myLatestPost();
        assertEquals("两张照片", post.get("TextContent").getAsString());
        assertEquals("声优聊天", post.get("SkillName").getAsString());
        JsonArray images = post.getAsJsonArray("ImgDTOList");
        assertEquals(2, images.size());
        java.net.URL url = new java.net.URL(images.get(0).getAsJsonObject().get("ImgUrl").getAsString());
        assertEquals("127.0.0.1", url.getHost());
        assertTrue(url.openStream().readAllBytes().length > 0);
    }

    @Test // Follow a post's author
    public void followAuthor() throws Exception {
        String[] author = feed();
        openDetail("今天去爬山了");
        Harness.tap("btn_follow");
        Harness.until("the follow button gone", () -> Harness.top().findViewById(R.id.btn_follow).getVisibility() != View.VISIBLE);
        assertEquals("阿明", Harness.api("api/relation/getFanUserList", author[1]).getAsJsonArray().get(0).getAsJsonObject().get("NickName").getAsString());
    }

    @Test // Report a post
    public void reportPost() throws Exception {
        feed();
        openDetail("今天去爬山了");
        Harness.tap("btn_more");
        Harness.tap("btn_report");
        Harness.next();
        RecyclerView reasons = Harness.view("rv_reason");
        Harness.until("the reasons", () -> reasons.getChildCount() > 0);
        Harness.touch(reasons.getChildAt(0));
        Harness.type("edt_content", "广告");
        Harness.tap("btn_commit");
        Harness.until("the report", () -> "举报成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test // Share one's own post
    public void shareOwnPost() throws Exception {
        Harness.backend();
        Harness.signIn("13800000001", "阿明");
        post(new String[]{LoginUserManager.getInstance().getCurrentUserId(), LoginUserManager.getInstance().getAccessToken()}, "我的第一条动态");
        circle();
        Harness.untilShown("我的第一条动态");
        openDetail("我的第一条动态");
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo(); // the phone has WeChat
        wechat.packageName = "com.tencent.mm";
        org.robolectric.Shadows.shadowOf(Harness.app().getPackageManager()).installPackage(wechat);
        Harness.tap("btn_more");
        Harness.tap("btn_share_wx");
        assertEquals("ShareActivity", Harness.next().getClass().getSimpleName());
        Harness.until("WeChat to open", () -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        android.content.Intent share = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        String id = Harness.api("api/timeline/getUserTimelineList", null, "TargetUserId", LoginUserManager.getInstance().getCurrentUserId())
                .getAsJsonArray().get(0).getAsJsonObject().get("TimelineId").getAsString();
        assertTrue(share.getStringExtra("_wxwebpageobject_webpageUrl").endsWith("/Basic/Share/index.html?timelineId=" + id));
    }
    @Test // View a post's picture full screen
    public void viewPicture() throws Exception {
        feed();
        openDetail("今天去爬山了");
        View picture = clickable(Harness.view("vp_photos"));
        Harness.touch(picture);
        Harness.idle();
        assertWatcherShown();
    }

    @Test // View a picture of a post in a user's 动态 list (their page's tab) full screen
    public void viewPictureInList() throws Exception {
        Harness.backend();
        Harness.signIn("13800000001", "阿明");
        post(new String[]{LoginUserManager.getInstance().getCurrentUserId(), LoginUserManager.getInstance().getAccessToken()}, "第一条动态");
        RecyclerView photos = myTimeline("第一条动态").getChildAt(0).findViewById(R.id.rv_photos);
        Harness.until("the picture", () -> photos.getChildCount() == 1);
        Harness.touch(photos.getChildAt(0));
        Harness.idle();
        assertWatcherShown();
    }

    static void assertWatcherShown() {
        View watcher = null;
        for (View root : Harness.windows()) if (watcher == null) watcher = of(root, com.fenlador.photopreview.ImageWatcher.class);
        assertTrue(Harness.screen(), watcher != null && watcher.getVisibility() == View.VISIBLE);
    }

    static View clickable(View v) {
        if (v.isClickable() && v instanceof android.widget.ImageView) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = clickable(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }

    static View of(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = of(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
    static int replies(String timelineId) {
        try {
            return Harness.api("api/timeline/getTimelineReplyList", null, "TimelineId", timelineId).getAsJsonArray().size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
