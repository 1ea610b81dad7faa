package cn.fenlador.chatroom;

import static cn.fenlador.enen.Harness.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.netease.nimlib.Cloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.backend.BackendServer;
import cn.fenlador.enen.Harness;

/** Voice chat room jobs, each run from the app's start against the back-end and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {

    static final String ME = "13800000001", HER = "13900000002";

    /** A fresh install: the room singletons keep what the last test left (the room, the voice engine, the entry's guard); Harness resets the rest. */
    @Before
    public void freshInstall() throws Exception {
        cn.fenlador.chatroom.helper.RoomSession.exitRoom();
        io.agora.rtc.RtcEngine.destroy();
        Field launched = ChatRoomRouterActivity.class.getDeclaredField("launched");
        launched.setAccessible(true);
        launched.set(null, false);
    }

    /** Another user (HER) opens a room of this tab and sits in it (back end and IM); returns the room id. */
    static String herRoom(String tabId, String name) {
        BackendServer server = backend();
        String her = server.account(HER, "小红");
        JsonElement room = server.callAs(HER, "api/chatroom/openChatroom", "TabId", tabId, "RoomName", name);
        String id = room.getAsJsonObject().get("ChatroomId").getAsString();
        herEnters(id, her);
        return id;
    }

    /** HER (another user) comes into ME's room, in IM and on the back end; returns her user id. */
    static String herInMyRoom() {
        BackendServer server = BackendServer.get();
        String her = server.account(HER, "小红");
        server.callAs(HER, "api/chatroom/enterChatroom", "ChatroomId", ChatRoomHelper.getChatroomId());
        herEnters(ChatRoomHelper.getChatroomId(), her);
        idle();
        return her;
    }

    /** The owner in the room takes the host seat from the seat icon's menu. */
    static void onHostSeat() {
        tap("ivSeatIcon");
        tapText("上麦");
        until("on the host seat", () -> ChatRoomHelper.isCurrentUserSeated());
    }

    /** HER's app enters the IM room with her card as the app sends it. */
    static void herEnters(String roomId, String her) {
        enters(roomId, HER);
    }

    /** The app of another user (this mobile's account) enters the IM room with her card as the app sends it (nick, avatar and the card as extension). */
    static void enters(String roomId, String mobile) {
        java.util.Map<String, Object> profile = BackendServer.get().account(mobile);
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        data.setNick((String) profile.get("NickName"));
        data.setAvatar((String) profile.get("Avatar"));
        java.util.Map<String, Object> card = new java.util.HashMap<>();
        for (String key : new String[]{"UserId", "NickName", "Avatar", "Gender", "Birthday", "UserNo"}) card.put(key, profile.get(key));
        data.setExtension(card);
        data.setNotifyExtension(card);
        Cloud.actAs((String) profile.get("UserId"), () -> NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1));
    }

    /** Signs in as ME and enters a room by its number through search (the room screen after). */
    static Activity enterByNo(String roomNo, String roomName) throws Exception {
        tapFoundRoom(roomNo, roomName);
        return next();
    }

    /** Signs in as ME, searches the room's number and taps the result (the room's entry starts). */
    static void tapFoundRoom(String roomNo, String roomName) throws Exception {
        signIn(ME, "阿明");
        tap("btn_search");
        next();
        type("etSearch", roomNo);
        tap("btn_search");
        untilShown(roomName);
        tapText(roomName);
        next();
    }

    @Test
    public void enterRoomById() throws Exception {
        // Enter a room by id: search the room's number, tap the result, the room opens
        herRoom("2", "小红的交友房");
        Activity room = enterByNo("800001", "小红的交友房");
        assertEquals("ChatRoomActivity", room.getClass().getSimpleName());
        untilShown("800001");
        assertTrue(screen().contains("\"交友\""));
    }

    /** HER's room of the "交友" tab, entered by ME from search; returns HER's user id. */
    static String inHerRoom() throws Exception {
        herRoom("2", "小红的交友房");
        enterByNo("800001", "小红的交友房");
        return BackendServer.get().account(HER, "小红");
    }

    /** ME (a certified account) opens an own room from the Mine tab; the room screen after. */
    static Activity myRoom() throws Exception {
        return myRoom("交友");
    }

    @Test
    public void openOwnRoom() throws Exception {
        // Open or create one's own room: Mine, my room, pick the kind and name, the new room opens
        Activity room = myRoom();
        assertEquals("ChatRoomActivity", room.getClass().getSimpleName());
        untilShown("阿明的房间");
    }

    @Test
    public void roomInfoAndCollect() throws Exception {
        // See the room info (title, tags); collect the room
        inHerRoom();
        tap("ll_title");
        untilShown("收藏房间");
        assertTrue(screen().contains("#txv_room_name \"小红的交友房\""));
        tap("btn_collect");
        until("the room collected", () -> BackendServer.get().callAs(ME, "api/chatroom/checkUserEnterChatroomAcl", "ChatroomId", "10002") != null
                && BackendServer.get().callAs(ME, "api/chatroom/enterChatroom", "ChatroomId", "10002").getAsJsonObject().get("IsCollect").getAsString().equals("1"));
    }

    @Test
    public void readAnnouncement() throws Exception {
        // Read the room announcement
        String id = herRoom("2", "小红的交友房");
        BackendServer.get().callAs(HER, "api/chatroom/updateChatroomInfo", "ChatroomId", id, "Announcement", "周五晚八点开黑");
        enterByNo("800001", "小红的交友房");
        tap("btn_notice");
        untilShown("周五晚八点开黑");
    }

    @Test
    public void editRoomInfo() throws Exception {
        // Edit room name and notice: saved, the room's title changes
        myRoom();
        tap("ll_title");
        int loads = BackendServer.get().calls("api/chatroom/getChatroomAnnouncement");
        tap("btn_edit");
        next();
        // the screen's own fetch of the notice refills the form when it comes; typing waits for it
        loaded("api/chatroom/getChatroomAnnouncement", loads);
        type("edtRoomTitle", "阿明的新房间");
        type("edt_notice", "欢迎来玩");
        tap("btnRight");
        untilShown("阿明的新房间");
    }

    @Test
    public void lockRoom() throws Exception {
        // Lock the room with a password: later entrants are asked for it
        myRoom();
        tap("ivTool");
        untilShown("房间上锁");
        tapText("房间上锁");
        BackendServer.get().account(HER, "小红");
        type("et_password", "1234");
        tap("btn_confirm");
        until("locked", () -> BackendServer.get().callAs(HER, "api/chatroom/checkUserEnterChatroomAcl", "ChatroomId",
                cn.fenlador.chatroom.helper.ChatRoomHelper.getChatroomId()).getAsJsonObject().get("AllowEnter").getAsString().equals("2"));
    }

    @Test
    public void leaveRoom() throws Exception {
        // Leave the room from the more menu: back on the main screen, no longer a member
        inHerRoom();
        tap("btnMore");
        tapText("退出房间");
        until("back where the room was entered from", () -> top().getClass().getSimpleName().equals("SearchActivity"));
        until("out of the room", () -> BackendServer.get().callAs(HER, "api/chatroom/enterChatroom", "ChatroomId", "10002")
                .getAsJsonObject().get("OnlineUserCount").getAsString().equals("1"));
    }

    @Test
    public void userCardFollow() throws Exception {
        // Open a user's card in the room (the owner's avatar) and follow her from it
        String her = inHerRoom();
        tap("masterAvatar");
        until("her card", () -> screen().contains("#btnFollow"));
        assertTrue(screen().contains("#btn_at \"@TA\""));
        tap("btnFollow");
        until("followed", () -> BackendServer.get().callAs(ME, "api/user/getChatroomUserCard", "TargetUserId", her)
                .getAsJsonObject().get("MeFollowTa").getAsString().equals("1"));
    }

    @Test
    public void kickGuestFromCard() throws Exception {
        // The owner opens a guest's card from the online list: its tools are on the screen; kicking her puts her out of the room
        myRoom();
        String roomId = ChatRoomHelper.getChatroomId();
        String her = herInMyRoom();
        tap("ll_title");
        tapText("在线列表");
        untilWhole("her row", () -> withTextOnTop("小红"));
        tapText("小红");
        untilShown("踢出房间");
        tapText("踢出房间");
        tapText("确定");
        until("her out of the room", () -> {
            com.netease.nimlib.sdk.chatroom.model.ChatRoomMember[] m = memberAsHerSees(roomId, her, her);
            idle();
            return m[0] != null && !m[0].isOnline();
        });
    }

    @Test
    public void sendGift() throws Exception {
        // Send a gift from the user card: diamonds spent, the receiver's charm grows
        herRoom("2", "小红的交友房");
        BackendServer server = BackendServer.get();
        String her = server.account(HER, "小红");
        server.account(ME, "阿明");
        server.callAs(ME, "api/trade/createRecharge", "ProductId", "p30");
        server.markPaid(server.lastRechargeOrder(ME));
        enterByNo("800001", "小红的交友房");
        tap("masterAvatar");
        until("her card", () -> screen().contains("#btn_reward"));
        tap("btn_reward");
        untilShown("棒棒糖");
        tapText("棒棒糖");
        tap("btnReward");
        until("the gift paid", () -> server.callAs(ME, "api/user/getChatroomUserCard", "TargetUserId", her)
                .getAsJsonObject().get("Charm").getAsString().equals("10"));
    }

    @Test
    public void giftToAllMic() throws Exception {
        // Gifts from the bar: the receivers row shows each seated user whole; "全麦" gives the gift to each of them
        myRoom("陪玩");
        String roomId = ChatRoomHelper.getChatroomId();
        BackendServer server = BackendServer.get();
        server.callAs(ME, "api/trade/createRecharge", "ProductId", "p30");
        server.markPaid(server.lastRechargeOrder(ME));
        onHostSeat();
        String her = herInMyRoom();
        String lan = server.account("13900000003", "小兰");
        server.callAs("13900000003", "api/chatroom/enterChatroom", "ChatroomId", roomId);
        enters(roomId, "13900000003");
        server.callAs(ME, "api/chatroom/sendChatroomCommand", "ChatroomId", roomId, "Command", "speakByMaster", "UserId", her, "SeatIndex", "0");
        server.callAs(ME, "api/chatroom/sendChatroomCommand", "ChatroomId", roomId, "Command", "speakByMaster", "UserId", lan, "SeatIndex", "1");
        untilShown("#txvName \"小兰\"");
        tapBar("ivGift");
        untilShown("棒棒糖");
        androidx.recyclerview.widget.RecyclerView receivers = view("rvRewardMic");
        until("both guests among the receivers, each whole", () -> {
            if (receivers.getChildCount() < 2) return false;
            for (int i = 0; i < receivers.getChildCount(); i++) if (!whole(receivers.getChildAt(i))) return false;
            return true;
        });
        tapText("全麦");
        tapText("棒棒糖");
        tap("btnReward");
        until("both got the gift", () -> server.callAs(ME, "api/user/getChatroomUserCard", "TargetUserId", her).getAsJsonObject().get("Charm").getAsString().equals("10")
                && server.callAs(ME, "api/user/getChatroomUserCard", "TargetUserId", lan).getAsJsonObject().get("Charm").getAsString().equals("10"));
    }

    @Test
    public void roomEventsFromIm() throws Exception {
        // React to room events from IM: the owner renames the room and locks it, the guest's screen follows
        inHerRoom();
        BackendServer.get().callAs(HER, "api/chatroom/updateChatroomInfo", "ChatroomId", "10002", "RoomName", "小红的新房间");
        untilShown("小红的新房间");
        BackendServer.get().callAs(HER, "api/chatroom/setChatroomPwd", "ChatroomId", "10002", "RoomPwd", "1234");
        until("the lock shown", () -> view("ivRoomLock").isShown());
        // a guest muted (the IM server's notice): the messages say she is muted, in plain words
        Cloud.notifyRoom("10002", com.netease.nimlib.sdk.msg.constant.NotificationType.ChatRoomMemberTempMuteAdd,
                java.util.Collections.singletonList(BackendServer.get().account(HER, "小红")), null);
        untilInList("禁言了");
        assertFalse(screen().contains("被被"));
        // the owner closes the room: the guest is put out of it
        BackendServer.get().callAs(HER, "api/chatroom/closeChatroom", "ChatroomId", "10002");
        until("out of the closed room", () -> top().getClass().getSimpleName().equals("SearchActivity"));
    }

    /** The user closes the dialogs shown over the top screen (back on each). */
    static void closeDialogs() {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof androidx.fragment.app.DialogFragment) ((androidx.fragment.app.DialogFragment) c).dismiss();
            if (f instanceof androidx.fragment.app.DialogFragment) ((androidx.fragment.app.DialogFragment) f).dismiss();
        }
        idle();
    }

    /** The room's background as the back end holds it (the one in use). */
    static String background(String roomId) {
        for (JsonElement b : BackendServer.get().callAs(ME, "api/chatroom/getRoomBackgroundImg", "ChatroomId", roomId).getAsJsonArray())
            if (b.getAsJsonObject().get("IsUsing").getAsString().equals("1")) return b.getAsJsonObject().get("BackgroundName").getAsString();
        return "";
    }

    @Test
    public void changeBackground() throws Exception {
        // Change the room background: pick one, close the dialog, the room keeps it; opened again and closed untouched, it stays
        myRoom();
        String roomId = cn.fenlador.chatroom.helper.ChatRoomHelper.getChatroomId();
        tap("ivTool");
        tapText("更换背景");
        untilShown("星空");
        tapText("星空");
        closeDialogs();
        until("the background saved", () -> background(roomId).equals("星空"));
        int saves = BackendServer.get().calls("api/chatroom/setRoomBackgroundImg");
        tap("ivTool");
        tapText("更换背景");
        untilShown("海边");
        closeDialogs();
        loaded("api/chatroom/setRoomBackgroundImg", saves);
        assertEquals("星空", background(roomId));
    }

    @Test
    public void lockedRoomAsksForItsPassword() throws Exception {
        // Locked room rule: a locked room refuses a wrong password and opens with the right one
        String id = herRoom("2", "小红的交友房");
        BackendServer.get().callAs(HER, "api/chatroom/setChatroomPwd", "ChatroomId", id, "RoomPwd", "1234");
        tapFoundRoom("800001", "小红的交友房");
        until("the password asked", () -> screen().contains("#et_password"));
        type("et_password", "1111");
        untilShown(app().getString(R.string.error_pwd_input_again));
        type("et_password", "1234");
        assertEquals("ChatRoomActivity", next().getClass().getSimpleName());
    }

    /** Waits until the room's message list shows this text, scrolled down to the newest message as the user does. */
    static void untilInList(String text) {
        until("\"" + text + "\" in the messages", () -> {
            androidx.recyclerview.widget.RecyclerView list = view("rcvRoomMsgList");
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle();
            return screen().contains(text);
        });
    }

    /** Taps the seat's icon (the seat's tap target). */
    static void tapSeat(String seat) {
        touch(view(seat).findViewById(R.id.ivSeatIcon));
        idle();
    }

    /** Whether this view shows whole on screen now (not clipped by a list, a pager or the window). */
    static boolean whole(View view) {
        android.graphics.Rect part = new android.graphics.Rect();
        return view.isShown() && view.getGlobalVisibleRect(part) && part.width() == view.getWidth() && part.height() == view.getHeight();
    }

    /** Waits until the view found shows whole on screen and has stopped moving (a pager's page scrolls in over frames). */
    static void untilWhole(String what, java.util.function.Supplier<View> find) {
        int[] last = {Integer.MIN_VALUE, 0};
        until(what, () -> {
            View view = find.get();
            int[] at = new int[2];
            if (view != null) view.getLocationOnScreen(at);
            // settled: whole, and where it was the frame before
            boolean settled = view != null && whole(view) && at[0] == last[0] && at[1] == last[1];
            last[0] = at[0];
            last[1] = at[1];
            return settled;
        });
    }

    /** The view showing this text in the top window that has it, or null. */
    static View withTextOnTop(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).isShown() ? withText(roots.get(i), text) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the room bar's button with this id name (the message rows use some of the same ids). */
    static void tapBar(String idName) {
        View bar = (View) view("ivTool").getParent();
        touch(bar.findViewById(app().getResources().getIdentifier(idName, "id", app().getPackageName())));
    }

    /** The back end's seats and queue of room 10002 (as HER's app reads them). */
    static com.google.gson.JsonObject seats() {
        return BackendServer.get().callAs(HER, "api/chatroom/getChatroomSeatAndQueueInfo", "ChatroomId", "10002").getAsJsonObject();
    }

    @Test
    public void chatInRoom() throws Exception {
        // Chat in the room: my text shows in the room's message list, and so does HER's
        herRoom("1", "小红的陪玩房");
        String her = BackendServer.get().account(HER, "小红");
        enterByNo("800001", "小红的陪玩房");
        tap("ivChat");
        next();
        type("edt_chat", "大家好");
        tap("btn_send");
        back();
        untilInList("大家好");
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage msg =
                com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder.createChatRoomTextMessage("10002", "欢迎阿明");
        java.util.Map<String, Object> card = new java.util.HashMap<>();
        card.put("UserId", her);
        card.put("NickName", "小红");
        msg.setRemoteExtension(card);
        Cloud.actAs(her, () -> NIMClient.getService(ChatRoomService.class).sendMessage(msg, false));
        untilInList("欢迎阿明");
    }
    @Test
    public void requestSeatAndCancel() throws Exception {
        // Ask to go on mic: tap an empty seat and apply, the back end queues me; cancel from the queue list
        herRoom("1", "小红的陪玩房");
        enterByNo("800001", "小红的陪玩房");
        tapSeat("seatFirst");
        tap("btn_apply");
        until("queued", () -> seats().get("WaitingUserQueue").getAsJsonArray().size() == 1
                && cn.fenlador.chatroom.ui.room.ChatRoomManager.getInstance().getCurrentRole() == cn.fenlador.chatroom.model.ChatRoomRole.Enqueue);
        tap("btnQueue");
        tapText("取消排队");
        until("out of the queue", () -> seats().get("WaitingUserQueue").getAsJsonArray().size() == 0);
    }

    @Test
    public void hostAcceptsFromQueue() throws Exception {
        // The host manages the queue: HER asks for a seat, the owner on the host seat accepts her from the queue list; the seat shows her
        myRoom("陪玩");
        onHostSeat();
        herInMyRoom();
        BackendServer.get().callAs(HER, "api/chatroom/sendChatroomCommand", "ChatroomId", ChatRoomHelper.getChatroomId(), "Command", "speakRequest", "SeatType", "5");
        tap("btnQueue");
        untilShown("#txvNickname \"小红\"");
        tapIn("小红", "btnUpSeat");
        closeDialogs();
        untilShown("#txvName \"小红\"");
    }

    @Test
    public void inviteGuestOntoSeat() throws Exception {
        // The owner takes the host seat and invites onto a seat (抱TA上麦) a guest who came in before the seats reloaded
        myRoom("陪玩");
        herInMyRoom();
        int loads = BackendServer.get().calls("api/chatroom/getChatroomSeatAndQueueInfo");
        onHostSeat();
        // the seats reload after the owner takes the host seat; the online list is read again then
        loaded("api/chatroom/getChatroomSeatAndQueueInfo", loads);
        tapSeat("seatFirst");
        tapText("抱TA上麦");
        untilShown("#txvNickname \"小红\"");
        tapIn("小红", "btnUpSeat");
        untilShown("#txvName \"小红\"");
    }

    /** ME (a certified account) opens an own room of this kind from the Mine tab; the room screen after. */
    static Activity myRoom(String kind) throws Exception {
        backend().account(ME, "阿明");
        signIn(ME, "阿明");
        tapText("我的");
        tap("btn_my_room");
        next();
        untilShown(kind);
        tapText(kind);
        type("edt_room_name", "阿明的房间");
        tap("btn_confirm");
        return next();
    }

    @Test
    public void onlineMembers() throws Exception {
        // See the online members: the room info's member tab lists HER and me
        inHerRoom();
        tap("ll_title");
        untilShown("在线列表");
        tapText("在线列表");
        untilShown("#tvName \"小红\"");
        assertTrue(screen().contains("#tvName \"阿明\""));
    }

    @Test
    public void rankings() throws Exception {
        // See the room rankings: who gave most and who got most in this room
        herRoom("1", "小红的陪玩房");
        BackendServer server = BackendServer.get();
        String her = server.account(HER, "小红");
        server.account("13700000003", "小刚");
        server.callAs("13700000003", "api/chatroom/enterChatroom", "ChatroomId", "10002");
        server.callAs("13700000003", "api/trade/createRecharge", "ProductId", "p30");
        server.markPaid(server.lastRechargeOrder("13700000003"));
        server.callAs("13700000003", "api/trade/presentGiftFromChatRoom", "ChatroomId", "10002", "GiftId", "2", "GiftCount", "1", "ReceiveUserIds", her);
        enterByNo("800001", "小红的陪玩房");
        tap("rank_banner");
        untilShown("小刚");
        tapText("魅力周榜");
        untilShown("#txv_name \"小红\"");
    }
    @Test
    public void muteAndLeaveMic() throws Exception {
        // On a seat, mute my mic, then leave the mic: the seat is free again
        herRoom("1", "小红的陪玩房");
        BackendServer.get().callAs(HER, "api/chatroom/updateChatroomInfo", "ChatroomId", "10002", "UpSeatType", "2");
        enterByNo("800001", "小红的陪玩房");
        untilShown("当前为自由上麦模式");
        tapSeat("seatFirst");
        untilShown("#txvName \"阿明\"");
        boolean muted = cn.fenlador.chatroom.helper.ChatRoomHelper.getAudioManager().isMute();
        tap("ivOnOrOffMic");
        assertEquals(!muted, cn.fenlador.chatroom.helper.ChatRoomHelper.getAudioManager().isMute());
        Thread.sleep(1100);
        tapSeat("seatFirst");
        tapText("确定");
        until("off the seat", () -> seats().get("SeatList").getAsJsonArray().get(0).getAsJsonObject().get("UserId").getAsString().isEmpty());
        untilShown("#txvName \"虚位以待\"");
    }
    @Test
    public void setAdmin() throws Exception {
        // Owner sets an admin: the admin dialog lists HER online, I set her, the back end holds her as admin
        myRoom("陪玩");
        String roomId = ChatRoomHelper.getChatroomId();
        String her = herInMyRoom();
        tap("ivTool");
        int loads = BackendServer.get().calls("api/chatroom/getChatroomAdminUserList");
        tapText("设置管理员");
        untilShown("小红");
        // the button answers once the dialog's admin list has loaded
        loaded("api/chatroom/getChatroomAdminUserList", loads);
        tapIn("小红", "btnAction");
        tapText("确定");
        until("her an admin", () -> BackendServer.get().callAs(ME, "api/chatroom/getChatroomAdminUserList", "ChatroomId", roomId).toString().contains(her));
    }

    @Test
    public void radioTemplate() throws Exception {
        // Show the room for its template: a radio room shows its five guard seats and the guard ranking entry
        herRoom("3", "小红的电台");
        enterByNo("800001", "小红的电台");
        untilShown("#txv_guard_rank \"守护");
        assertFalse(screen().contains("老板位"));
    }

    @Test
    public void emojis() throws Exception {
        // Emojis: a free one shows in the room, a random-result one goes through the back end, a paid one is bought first
        herRoom("1", "小红的陪玩房");
        BackendServer server = BackendServer.get();
        server.account(ME, "阿明");
        server.callAs(ME, "api/trade/createRecharge", "ProductId", "p30");
        server.markPaid(server.lastRechargeOrder(ME));
        enterByNo("800001", "小红的陪玩房");
        until("the room's emojis loaded", () -> cn.fenlador.chatroom.ui.room.ChatRoomManager.getInstance().getEmojis() != null
                && !cn.fenlador.chatroom.ui.room.ChatRoomManager.getInstance().getEmojis().isEmpty());
        tap("iv_emoji");
        next();
        untilShown("微笑");
        tapText("微笑");
        untilInList("#txv_name \"阿明\"");
        Thread.sleep(1100);
        tapBar("iv_emoji");
        next();
        untilShown("骰子");
        tapText("骰子");
        until("the dice thrown", () -> server.calls("api/chatroom/useHaveRandResultEmoji") == 1 && top() instanceof cn.fenlador.chatroom.ui.room.ChatRoomActivity);
        Thread.sleep(1100);
        tapBar("iv_emoji");
        next();
        untilShown("比心");
        tapText("比心");
        tapText("确定");
        until("unlocked", () -> "解锁成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(server.callAs(ME, "api/chatroom/getChatroomUserPaidEmojiList").toString().contains("\"EmojiId\":\"5\""));
    }

    @Test
    public void fullServerNotice() throws Exception {
        // Effects: a full-server notice of another room (the IM server's message 381) slides in over the room; a tap takes me there
        herRoom("1", "小红的陪玩房");
        enterByNo("800001", "小红的陪玩房");
        BackendServer server = BackendServer.get();
        server.account("13700000003", "小刚");
        String his = server.callAs("13700000003", "api/chatroom/openChatroom", "TabId", "1", "RoomName", "小刚的房间")
                .getAsJsonObject().get("ChatroomId").getAsString();
        String json = "{\"type\":381,\"data\":{\"ChatroomId\":\"" + his + "\",\"StayTime\":\"5\",\"TextList\":\"[{\\\"Text\\\":\\\"小刚送出城堡\\\",\\\"Color\\\":\\\"#FFFFFF\\\"}]\"}}";
        Cloud.sendRoomMessage("10002", "system", send -> json);
        untilShown("小刚送出城堡");
        tap("cl_full_notification");
        next();
        next();
        untilShown("小刚的房间");
    }

    @Test
    public void entranceBanner() throws Exception {
        // Effects: a guest's entrance banner slides in with its words and leaves with them; leaving the room while one shows is safe
        inHerRoom();
        String json = "{\"type\":633,\"data\":{\"UserId\":\"100003\",\"NickName\":\"小刚\",\"EnterRoomScene\":{\"EnterText\":\"闪亮登场\","
                + "\"BriefText\":\"贵宾驾到\",\"BgImgUrl\":\"http://cdn.example/enter.png\",\"SceneNameColor\":\"#FFFFFF\",\"EnterTextColor\":\"#FFFFFF\",\"BriefTextColor\":\"#FFFFFF\"}}}";
        Cloud.sendRoomMessage("10002", "system", send -> json);
        untilShown("贵宾驾到");
        assertTrue(screen().contains("闪亮登场"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        idle();
        assertFalse(screen().contains("贵宾驾到"));
        Cloud.sendRoomMessage("10002", "system", send -> json);
        untilShown("贵宾驾到");
        tap("btnMore");
        tapText("退出房间");
        until("back where the room was entered from", () -> top().getClass().getSimpleName().equals("SearchActivity"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
    }

    /** The room's float bubble, when shown. */
    static View floatBubble() {
        for (View root : windows()) if (root instanceof cn.fenlador.chatroom.ui.floatwindow.CharRoomFloatView && root.isAttachedToWindow()) return root;
        return null;
    }

    @Test
    public void roomKeptInBackground() throws Exception {
        // Keep the room alive in the background: back minimises the room to a bubble; in the background the bubble
        // goes and the room stays; back in the foreground the bubble returns and reopens the room
        herRoom("2", "小红的交友房");
        enterByNo("800001", "小红的交友房");
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        back();
        until("the bubble", () -> floatBubble() != null);
        Activity below = top();
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(below);
        instrumentation.callActivityOnStop(below);
        idle();
        assertNull(floatBubble());
        assertTrue(cn.fenlador.chatroom.helper.ChatRoomHelper.isInRoom());
        instrumentation.callActivityOnRestart(below);
        instrumentation.callActivityOnStart(below);
        instrumentation.callActivityOnResume(below);
        until("the bubble again", () -> floatBubble() != null);
        View bubble = floatBubble();
        touch(bubble);
        assertEquals("ChatRoomActivity", next().getClass().getSimpleName());
    }

    /** A member's card in this room as HER's app fetches it from the IM server (null until it answers). */
    static com.netease.nimlib.sdk.chatroom.model.ChatRoomMember[] memberAsHerSees(String roomId, String her, String account) {
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMember[] found = new com.netease.nimlib.sdk.chatroom.model.ChatRoomMember[1];
        Cloud.actAs(her, () -> NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomId, java.util.Collections.singletonList(account))
                .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> result, Throwable e) {
                        if (result != null && !result.isEmpty()) found[0] = result.get(0);
                    }
                }));
        return found;
    }

    @Test
    public void roomCardFollowsMyInfo() throws Exception {
        // My in-room card follows my info: my nickname changes, Mine refreshes it, the room's members see the new one
        String her = inHerRoom();
        String me = cn.fenlador.baselib.manager.LoginUserManager.getInstance().getCurrentUserId();
        api("api/user/updateUserNickName", cn.fenlador.baselib.manager.LoginUserManager.getInstance().getAccessToken(), "NickName", "明明");
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        back();
        back();
        tapText("我的");
        until("my new nickname in the room", () -> {
            com.netease.nimlib.sdk.chatroom.model.ChatRoomMember[] m = memberAsHerSees("10002", her, me);
            idle();
            return m[0] != null && "明明".equals(m[0].getNick());
        });
    }
}
