/*
 * Robolectric tests that drive the signed-in app's private chat and message centre through its own
 * screens. Each test first calls Harness.backend(), signs peers up, and signs in as 小明 through the
 * UI; then peers, the server or the IM cloud double act, and the test waits with Harness.until or
 * untilShown for the result on screen or at the peer. The helpers nest: chatWith calls
 * messagesTab, which calls openMessages, which calls signIn. signIn sets the static me, which
 * notice, messagesTab and the tests read for the signed-in account's id and token, so it must run
 * before them.
 */
package cn.fenlador.core.im;

import static cn.fenlador.enen.Harness.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import cn.fenlador.core.im.msg.attachment.InteractionAttachment;
import cn.fenlador.core.im.msg.attachment.OfficialNoticeAttachment;
import cn.fenlador.core.im.msg.attachment.RelationInviteAttachment;
import cn.fenlador.core.im.msg.attachment.ShareActivityAttachment;
import cn.fenlador.core.im.msg.attachment.SystemNoticeAttachment;
import cn.fenlador.core.im.msg.session.P2PMessageActivity;
import cn.fenlador.core.relations.Peer;
import cn.fenlador.enen.Harness;

/** Private IM and message centre jobs, from the signed-in main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ImJobsTest {

    /**
     * The signed-in peer, set by signIn. It is null until then, and as a static it still holds the
     * previous test's account until this test's signIn replaces it.
     */
    public static Peer me;

    /**
     * Robolectric keeps the static singletons of one test for the next (one JVM); Harness.backend drops most as a new
     * process would; the router's route centre also keeps the context it was first set up with (it inits once).
     */
    @Before
    public void freshProcess() throws Exception {
        // Reads the router's private static field by reflection, so set takes null for the
        // instance. Pointing it at this test's Harness.app() makes routes opened in this test
        // resolve against the current application. If the field is renamed, the
        // NoSuchFieldException fails every test here during setup.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, Harness.app());
    }

    /** Signs in through the app's screens on the back end already started (as 小明). */
    public static Activity signIn() throws Exception {
        // Signs in with this phone number and nick and returns the main screen.
        Activity main = Harness.signIn("13900000001", "小明");
        // Builds the peer for the account just signed in, so it must come after Harness.signIn.
        me = Peer.signedIn("小明");
        return main;
    }


    /** Signs in and opens the Messages tab. */
    static void openMessages() throws Exception {
        signIn();
        // The search field, shown once the Messages tab has loaded, is the sign to continue.
        tapText("消息");
        Harness.untilShown("搜索");
    }

    /** Signs in, opens the Messages tab, and has these peers write one message each while it shows. */
    static void messagesTab(Peer... writers) throws Exception {
        openMessages();
        for (Peer p : writers) {
            // Each peer sends me the text "<nick>的消息". The short sleep keeps the sends apart so
            // that a later writer's message is the newer one, which recentConversations checks for
            // its order.
            p.say(me.id, p.nick + "的消息");
            Thread.sleep(5);
        }
        // Waits only for the last writer's message, for example "波波的消息" for messagesTab(a, b). An
        // empty writers array makes the index -1 and throws.
        Harness.untilShown(writers[writers.length - 1].nick + "的消息");
    }

    /** Whether the top screen shows this text where a user sees it (not at 0 px, not off screen). */
    static boolean seen(String text) {
        // Returns null when no view in the top window's decor view has the text, so seen is then
        // false.
        View view = Harness.withText(Harness.top().getWindow().getDecorView(), text);
        // getGlobalVisibleRect is false when no part of the view is visible, such as a zero-size
        // view or one scrolled off screen.
        return view != null && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Opens the chat with this peer from the Messages tab. */
    static void chatWith(Peer a) throws Exception {
        messagesTab(a);
        // Taps the peer's row in the conversation list, then next() moves on to the chat screen
        // that tap started.
        tapText(a.nick);
        Harness.next();
    }

    @Test // See and manage recent conversations
    public void recentConversations() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "0"), b = Peer.signUp("13900000003", "波波", "1");
        messagesTab(a, b);
        String screen = Harness.screen();
        // The screen dump is the failure message, so a failed assertion shows what was on screen.
        assertTrue(screen, screen.contains("阿兰") && screen.contains("阿兰的消息") && screen.contains("波波的消息"));
        // b wrote after a, so b's row must come first: the first "波波" must appear before the first
        // "阿兰".
        assertTrue(screen, screen.indexOf("波波") < screen.indexOf("阿兰")); // newest first
    }

    @Test // Chat one-to-one: the conversation screen with the partner's name and messages
    public void chatOneToOne() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "0");
        chatWith(a);
        assertEquals(P2PMessageActivity.class, Harness.top().getClass());
        assertEquals("阿兰", ((TextView) Harness.view("txv_title")).getText().toString());
        // "关注" must show because 小明 does not follow 阿兰 yet. Both views must be visible, not merely
        // present in the layout.
        Harness.until("the message where the user sees it (not followed: 关注 shows)", () -> seen("阿兰的消息") && seen("关注"));
        // A message sent while the chat is open must appear without reopening it.
        a.say(me.id, "今天开心吗");
        Harness.untilShown("今天开心吗");
    }

    @Test // Send a message in P2P chat
    public void sendMessage() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "0");
        chatWith(a);
        Harness.type("etInputContent", "晚上好");
        Harness.tap("ivSendMessage");
        // a.texts reads what peer a has received from me, so this checks delivery rather than the
        // local echo.
        Harness.until("the message to arrive", () -> a.texts(me.id).contains("晚上好"));
        // "送达" is the delivery mark the sent message shows once it has arrived.
        Harness.untilShown("送达");
        // an emoji from the panel (the third action)
        Harness.touch(((ViewGroup) Harness.view("dynamicLinearLayout")).getChildAt(2));
        Harness.until("the emoji panel", () -> Harness.view("emoticonPickerView").getHeight() > 0);
        // Taps the first child of the picker's first child, the first emoji on the panel.
        Harness.touch(((ViewGroup) ((ViewGroup) Harness.view("emoticonPickerView")).getChildAt(0)).getChildAt(0));
        // The picked emoji enters the input as its text code "[微笑]", and that code is what the
        // peer later receives.
        Harness.until("the emoji in the input", () -> "[微笑]".equals(((TextView) Harness.view("etInputContent")).getText().toString()));
        // Sleeping 450 ms, longer than that window since the first send, lets the second tap count
        // instead of being dropped.
        Thread.sleep(450); // the send button takes one tap in 400 ms
        Harness.tap("ivSendMessage");
        Harness.until("the emoji to arrive", () -> a.texts(me.id).contains("[微笑]"));
    }

    @Test // Follow the chat partner from the chat
    public void followFromChat() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "0");
        chatWith(a);
        Harness.tap("btn_follow");
        // The screen dump writes views as #id "text", so this waits until no follow button with
        // that label remains.
        Harness.until("the follow button to go", () -> !Harness.screen().contains("#btn_follow \"关注\""));
        // The follow must reach the server: 阿兰's fan list must contain my id.
        assertTrue(a.call("api/relation/getFanUserList").toString().contains(me.id));
    }

    /** The app server's message from one of its notice accounts (the session ids the Messages tab knows). */
    public static void notice(String account, String name, com.netease.nimlib.sdk.msg.attachment.MsgAttachment attachment, String text) {
        // Registers the sender account with a name and an avatar path built from the account id,
        // so the Messages tab can show the row under that name.
        com.netease.nimlib.Cloud.putUser(account, name, "avatar/" + account + ".png", null);
        // Sends, as that account, a custom P2P message to me.id that carries the attachment and
        // text. me must already be set by signIn.
        com.netease.nimlib.Cloud.actAs(account, () -> com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class)
                .sendMessage(com.netease.nimlib.sdk.msg.MessageBuilder.createCustomMessage(me.id,
                        com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, text, attachment), false));
    }

    @Test // Read official notices
    public void officialNotices() throws Exception {
        Harness.backend();
        openMessages();
        // Both notices come from the same notice account, so they share one conversation.
        for (String t : new String[]{"春节活动", "版本更新"}) {
            OfficialNoticeAttachment n = new OfficialNoticeAttachment();
            n.title = t;
            n.content = t + "的内容";
            n.createTime = "2026-12-16 10:00:00";
            // Only "春节活动" gets a route, so only that notice offers "查看详情".
            n.scheme = t.equals("春节活动") ? "/relation/fans" : null;
            notice("xe0abc0405216b57d788453278e9a212", "官方公告", n, t);
        }
        Harness.untilShown("官方公告");
        tapText("官方公告");
        Harness.next();
        // Waiting for the second notice's content, then checking the first, shows both are listed
        // in the conversation.
        Harness.untilShown("版本更新的内容");
        assertTrue(Harness.screen().contains("春节活动的内容"));
        tapText("查看详情"); // only the notice with a link has it
        // The scheme "/relation/fans" routes to the fans screen.
        assertEquals("FansActivity", Harness.next().getClass().getSimpleName());
        Harness.back();
        // Two backs leave the fans screen and then the notice conversation, returning to the
        // Messages tab.
        Harness.back();
        Harness.untilShown("搜索");
    }

    @Test // Read system notices
    public void systemNotices() throws Exception {
        Harness.backend();
        openMessages();
        SystemNoticeAttachment n = new SystemNoticeAttachment();
        n.title = "实名认证通过";
        n.content = "你的实名认证已通过审核";
        n.createTime = "2026-12-16 10:00:00";
        n.scheme = "/relation/fans";
        // The title doubles as the message text shown in the conversation list.
        notice("x94b992dbb4e4dfca9c971200d797a02", "系统通知", n, n.title);
        Harness.untilShown("系统通知");
        tapText("系统通知");
        Harness.next();
        Harness.untilShown("你的实名认证已通过审核");
        // Tapping the notice body follows its scheme, which here leads to the fans screen.
        tapText("你的实名认证已通过审核");
        assertEquals("FansActivity", Harness.next().getClass().getSimpleName());
    }

    @Test // Read interaction notices (likes and comments on posts)
    public void interactionNotices() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "0");
        openMessages();
        // Posts to my timeline with my id and token and returns the post id that 阿兰 likes and
        // replies to.
        String post = com.fenlador.timeline.TimelineJobsTest.post(new String[]{me.id, me.token}, "周末去爬山");
        a.call("api/timeline/praiseTimeline", "TimelineId", post);
        a.call("api/timeline/replyTimeline", "TimelineId", post, "ReplyContent", "风景真好");
        Harness.untilShown("互动消息");
        tapText("互动消息");
        Harness.next();
        // A reply is listed as "评论了你：" followed by the reply text.
        Harness.untilShown("评论了你：风景真好");
        // The quotes match whole view texts in the screen dump, not substrings of longer texts.
        assertTrue(Harness.screen().contains("\"赞了你的动态\"") && Harness.screen().contains("\"阿兰\""));
        tapText("赞了你的动态");
        assertEquals("TimelineDetailActivity", Harness.next().getClass().getSimpleName());
    }

    @Test // Open a relation invitation
    public void relationInvitation() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "0");
        openMessages();
        RelationInviteAttachment invite = new RelationInviteAttachment();
        invite.relationName = "闺蜜";
        // The invite's own content string is the message text, sent together with the attachment.
        a.send(me.id, invite.getContent(), invite);
        Harness.untilShown("阿兰");
        tapText("阿兰");
        Harness.next();
        // The card text is built from relationName, here "闺蜜".
        Harness.untilShown("我想和你建立闺蜜关系");
        tapText("我想和你建立闺蜜关系");
        assertEquals("AffinityNotificationActivity", Harness.next().getClass().getSimpleName());
        // "收到的" shows that the invitations screen opened on the received invitations.
        Harness.untilShown("收到的");
    }

    @Test // Open a shared activity card
    public void sharedActivityCard() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "0");
        openMessages();
        ShareActivityAttachment card = new ShareActivityAttachment();
        card.activityTitle = "周末派对";
        // The card's URL is a route path, so tapping the card opens the fans screen.
        card.activityUrl = "/relation/fans";
        a.send(me.id, card.activityTitle, card);
        Harness.untilShown("阿兰");
        tapText("阿兰");
        Harness.next();
        Harness.untilShown("周末派对");
        tapText("周末派对");
        assertEquals("FansActivity", Harness.next().getClass().getSimpleName());
    }

    @Test // Apply server custom notifications: a mute (forbidtalk) stops sending in chat
    public void serverNotifications() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "0");
        chatWith(a);
        com.netease.nimlib.sdk.msg.model.CustomNotification mute = new com.netease.nimlib.sdk.msg.model.CustomNotification();
        mute.setSessionId(me.id);
        mute.setSessionType(com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P);
        // The outer JSON's content field holds a second JSON object as an escaped string, hence
        // the doubled escapes.
        mute.setContent("{\"messagetype\":\"forbidtalk\",\"content\":\"{\\\"im\\\":1,\\\"userStatus\\\":1}\"}");
        // The notification is sent as the account "system", which is where server notifications
        // come from.
        com.netease.nimlib.Cloud.actAs("system", () -> com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).sendCustomNotification(mute));
        // Lets the notification be handled before typing, or the send could go out before the mute
        // applies.
        Harness.idle();
        Harness.type("etInputContent", "还能说话吗");
        Harness.tap("ivSendMessage");
        // The send is refused on the device with a toast.
        assertEquals("你已被禁言", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Harness.idle();
        // idle first lets any delivery finish, so the text's absence at the peer shows it was
        // never sent.
        assertFalse(a.texts(me.id).contains("还能说话吗"));
    }

    @Test // Be notified of new messages in the status bar
    public void statusBarNotice() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "0");
        signIn();
        a.say(me.id, "出来玩吗");
        android.app.NotificationManager nm = (android.app.NotificationManager) Harness.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        Harness.until("a notification", () -> !org.robolectric.Shadows.shadowOf(nm).getAllNotifications().isEmpty());
        // Reads the first posted notification. Its title must be the sender's nick and its text
        // the message.
        android.app.Notification n = org.robolectric.Shadows.shadowOf(nm).getAllNotifications().get(0);
        assertEquals("阿兰", n.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("出来玩吗", n.extras.getString(android.app.Notification.EXTRA_TEXT));
    }

    @Test // Stay connected to IM: the Messages title shows the connection state
    public void connectionState() throws Exception {
        Harness.backend();
        signIn();
        tapText("消息");
        Harness.untilShown("搜索");
        assertEquals("消息", ((TextView) Harness.view("txv_title")).getText().toString());
        // Logging the IM cloud out drops the connection, and the tab title must show the
        // disconnected state.
        com.netease.nimlib.Cloud.get().logout();
        Harness.untilShown("消息(未连接)");
    }

    @Test // Browse the images of a conversation
    public void browseImages() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "0");
        openMessages();
        for (int i = 0; i < 2; i++) {
            java.io.File photo = new java.io.File(Harness.app().getCacheDir(), "photo" + i + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                // Widths 40 and 41 give the two PNGs different pixel data as well as different
                // file names.
                android.graphics.Bitmap.createBitmap(40 + i, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            // Sends each file as a P2P image message from 阿兰 to me.
            com.netease.nimlib.Cloud.actAs(a.id, () -> com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).sendMessage(
                    com.netease.nimlib.sdk.msg.MessageBuilder.createImageMessage(me.id, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, photo, photo.getName()), false));
        }
        Harness.untilShown("阿兰");
        tapText("阿兰");
        Harness.next();
        Harness.until("the pictures", () -> Harness.screen().contains("#message_item_content"));
        Harness.tap("message_item_content");
        assertEquals("ImageBrowserActivity", Harness.next().getClass().getSimpleName());
        // The pager text ends in "/2" only when the browser holds both images of the conversation.
        Harness.until("the pager of both pictures", () -> ((TextView) Harness.view("ptv_page")).getText().toString().endsWith("/2"));
    }

    @Test // Read order notices and accept an order
    public void acceptOrder() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "0");
        signIn();
        // Offers skill "4" as me and returns the user skill id that 阿兰 orders.
        String skill = cn.fenlador.core.skill.SkillJobsTest.provide(me.token, "4", "声音甜美");
        String recharge = a.call("api/trade/createRecharge", "ProductId", "p298", "PayType", "1").getAsJsonObject().get("OrderId").getAsString();
        // Marks the recharge paid on the back end before 阿兰 pays the skill order.
        cn.fenlador.backend.BackendServer.get().markPaid(recharge);
        tapText("消息");
        Harness.untilShown("搜索");
        // 阿兰 orders my skill and pays: the order assistant tells me
        String order = a.call("api/skill/createSkillOrder", "UserSkillId", skill, "BeginTime", "2030-01-01 10:00:00", "OrderCount", "2").getAsString();
        a.call("api/skill/paySkillOrder", "OrderId", order);
        Harness.untilShown("订单助手");
        tapText("订单助手");
        Harness.next();
        Harness.untilShown("你有新的订单，请及时接单");
        Harness.tap("tvAcceptOrder");
        Harness.untilShown("待服务");
        // After the accept, the order's client status read by the customer must be "3".
        assertEquals("3", a.call("api/skill/getSkillOrderDetail", "OrderId", order).getAsJsonObject().get("OrderClientStatus").getAsString());
        Harness.tap("layoutOrderDetail");
        assertEquals("OrderDetailActivity", Harness.next().getClass().getSimpleName());
    }

    @Test // Read dispatch-order notices
    public void dispatchNotices() throws Exception {
        cn.fenlador.backend.BackendServer server = Harness.backend();
        server.account("13900000002", "小红");
        // 小红 opens a room, and its id is where she dispatches from.
        String room = server.callAs("13900000002", "api/chatroom/openChatroom", "TabId", "4", "RoomName", "小红的派单房").getAsJsonObject().get("ChatroomId").getAsString();
        signIn();
        // Offers the same skill id "4" that the dispatch asks for.
        cn.fenlador.core.skill.SkillJobsTest.provide(me.token, "4", "声音甜美");
        tapText("消息");
        Harness.untilShown("搜索");
        server.callAs("13900000002", "api/skill/dispatchOrder", "ChatroomId", room, "SkillId", "4", "Gender", "0", "PriceRange", "10-20", "CustomerRequirement", "找个会聊天的");
        Harness.untilShown("派单中心");
        tapText("派单中心");
        assertEquals("DispatchOrderMessageActivity", Harness.next().getClass().getSimpleName());
        Harness.untilShown("找个会聊天的");
    }

    @Test // Give customer-service feedback on a message of a chat (the dialog host is opened by its intent: nothing reaches it)
    public void customerFeedback() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "客服小美", "0");
        chatWith(a);
        // A one-slot array carries the result out of the callback.
        IMMessage[] said = new IMMessage[1];
        // Queries the newest message of the chat with a, the one a sent via chatWith.
        // result.get(0) throws if the chat is empty.
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(a.id, SessionTypeEnum.P2P, 0), QueryDirectionEnum.QUERY_OLD, 1, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        said[0] = result.get(0);
                    }
                });
        // idle runs the callback before said[0] is read.
        Harness.idle();
        cn.fenlador.core.im.activity.CustomerFeedbackActivity.start(Harness.top(), "2", said[0]);
        Harness.next();
        Harness.untilShown("投诉");
        Harness.tap("btn_reply_slowly");
        Harness.type("edt_content", "等了很久");
        tapText("提交");
        Harness.until("the chat back on top", () -> Harness.top() instanceof P2PMessageActivity);
        // The feedback posts into the chat as the chosen reason, "回复太慢", joined to the typed text.
        Harness.untilShown("回复太慢：等了很久");
        Harness.until("the feedback to reach customer service", () -> a.texts(me.id).contains("回复太慢：等了很久"));
    }

    @Test // Enter a room from a shared "ticket" message
    public void roomTicket() throws Exception {
        cn.fenlador.backend.BackendServer server = Harness.backend();
        String her = server.account("13900000002", "小红");
        String room = server.callAs("13900000002", "api/chatroom/openChatroom", "TabId", "2", "RoomName", "小红的交友房").getAsJsonObject().get("ChatroomId").getAsString();
        openMessages();
        // the app's JSON of a room share (type 400)
        String json = "{\"type\":400,\"data\":{\"RoomId\":\"" + room + "\",\"RoomType\":\"0\",\"RoomOwnerId\":\"" + her + "\",\"RoomOwnerName\":\"小红\",\"RoomOwnerAvatar\":\"\"}}";
        // The attachment is a lambda for MsgAttachment's toJson, returning the fixed JSON whatever
        // its argument.
        notice(her, "小红", send -> json, "[房间邀请]");
        // The list row shows the room-share summary, not the message text "[房间邀请]".
        Harness.untilShown("[分享给你一个聊天室]");
        tapText("[分享给你一个聊天室]");
        Harness.next();
        Harness.untilShown("小红的房间");
        Harness.tap("rlPlaneTicket");
        // The first next() passes the screen the ticket tap starts; the one after it must be the
        // chat room.
        Harness.next();
        try {
            assertEquals("ChatRoomActivity", Harness.next().getClass().getSimpleName());
            Harness.untilShown("小红的交友房");
            // the room's half-screen messages: the recent list, then the chat
            Harness.tap("ivRecent");
            assertEquals("NotFullRecentContactActivity", Harness.next().getClass().getSimpleName());
            Harness.until("the conversation in the half-screen list", () -> seen("[分享给你一个聊天室]"));
            tapText("[分享给你一个聊天室]");
            assertEquals("NotFullP2PMessageActivity", Harness.next().getClass().getSimpleName());
            Harness.until("the ticket in the half-screen chat", () -> seen("小红的房间"));
        } finally {
            // leaves the room (its timers would call the next test's back end with this test's token)
            cn.fenlador.chatroom.helper.RoomSession.exitRoom();
            io.agora.rtc.RtcEngine.destroy();
        }
    }

    @Test // Server notification rule: the chat partner's follow notice (600) makes the open chat reload its relation with them
    public void followNoticeReloadsRelation() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "0");
        chatWith(a);
        // Counts the relation loads so far, so that only loads caused by the follow are counted.
        int loads = cn.fenlador.backend.BackendServer.get().calls("api/relation/getUserRalation");
        a.call("api/relation/followUser", "TargetUserId", me.id);
        // 阿兰's follow sends the 600 notice. The open chat must then call getUserRalation again,
        // raising the count above the saved one.
        Harness.until("the relation to reload", () -> cn.fenlador.backend.BackendServer.get().calls("api/relation/getUserRalation") > loads);
    }
}
