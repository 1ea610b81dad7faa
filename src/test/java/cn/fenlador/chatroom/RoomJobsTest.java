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

import cn.fenlador.backend.BackendServer;
import cn.fenlador.enen.Harness;

/** Jobs E1-E30 (voice chat rooms), each run from the app's start against the back-end and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {

    static final String ME = "13800000001", HER = "13900000002";

    /** A fresh install: the singletons keep what the last test left (preference cache, user, the room, the entry's guard). */
    @Before
    public void freshInstall() throws Exception {
        Field prefs = cn.fenlador.baselib.utils.PreferenceUtils.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        for (String name : new String[]{"mCurrentUserId", "mUserInfo", "mLoginTokenBean"}) {
            Field f = cn.fenlador.baselib.manager.LoginUserManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(cn.fenlador.baselib.manager.LoginUserManager.getInstance(), null);
        }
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
        Cloud.actAs(her, () -> NIMClient.getService(ChatRoomService.class).enterChatRoomEx(new EnterChatRoomData(id), 1));
        return id;
    }

    /** Taps the shown view with this text (or its clickable parent). */
    static void tapText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            if (v != null) {
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" on screen:\n" + screen());
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs in as ME and enters a room by its number through search (the room screen after). */
    static Activity enterByNo(String roomNo, String roomName) throws Exception {
        signIn(ME, "阿明");
        tap("btn_i_know");
        tap("btn_search");
        next();
        type("etSearch", roomNo);
        tap("btn_search");
        untilShown(roomName);
        tapText(roomName);
        next();
        return next();
    }

    @Test
    public void e1_enterRoomById() throws Exception {
        // E1 Enter a room by id: search the room's number, tap the result, the room opens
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
        backend().account(ME, "阿明");
        signIn(ME, "阿明");
        tap("btn_i_know");
        tap("btn_my_room");
        next();
        untilShown("交友");
        tapText("交友");
        type("edt_room_name", "阿明的房间");
        tap("btn_confirm");
        return next();
    }

    @Test
    public void e2_openOwnRoom() throws Exception {
        // E2 Open or create one's own room: Mine, my room, pick the kind and name, the new room opens
        Activity room = myRoom();
        assertEquals("ChatRoomActivity", room.getClass().getSimpleName());
        untilShown("阿明的房间");
    }

    @Test
    public void e4_chatInRoom() throws Exception {
        // E4 Chat in the room: the text sent shows in the room's list, and so does another member's
        String her = inHerRoom();
        tap("ivChat");
        next();
        type("edt_chat", "大家好");
        tap("btn_send");
        back();
        untilShown("大家好");
        Cloud.actAs(her, () -> NIMClient.getService(ChatRoomService.class).sendMessage(
                com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder.createChatRoomTextMessage(
                        cn.fenlador.chatroom.helper.ChatRoomHelper.getChatroomId(), "欢迎阿明"), false));
        untilShown("欢迎阿明");
    }

    @Test
    public void e12_roomInfoAndCollect() throws Exception {
        // E12 See room info and online members; collect the room
        inHerRoom();
        tap("ll_title");
        untilShown("收藏房间");
        tapText("在线列表");
        until("her in the member list", () -> screen().contains("\"小红\""));
        tap("btn_collect");
        until("the room collected", () -> BackendServer.get().callAs(ME, "api/chatroom/checkUserEnterChatroomAcl", "ChatroomId", "10002") != null
                && BackendServer.get().callAs(ME, "api/chatroom/enterChatroom", "ChatroomId", "10002").getAsJsonObject().get("IsCollect").getAsString().equals("1"));
    }

    @Test
    public void e14_readAnnouncement() throws Exception {
        // E14 Read the room announcement
        String id = herRoom("2", "小红的交友房");
        BackendServer.get().callAs(HER, "api/chatroom/updateChatroomInfo", "ChatroomId", id, "Announcement", "周五晚八点开黑");
        enterByNo("800001", "小红的交友房");
        tap("btn_notice");
        untilShown("周五晚八点开黑");
    }

    @Test
    public void e13_editRoomInfo() throws Exception {
        // E13 Edit room name and notice: saved, the room's title changes
        myRoom();
        tap("ll_title");
        tap("btn_edit");
        next();
        type("edtRoomTitle", "阿明的新房间");
        type("edt_notice", "欢迎来玩");
        System.out.println("--- e13\n" + screen());
        tap("btnRight");
        untilShown("阿明的新房间");
    }

    @Test
    public void e19_lockRoom() throws Exception {
        // E19 Lock the room with a password: later entrants are asked for it
        myRoom();
        tap("ivTool");
        untilShown("房间上锁");
        System.out.println("--- e19\n" + screen());
        tapText("房间上锁");
        type("et_password", "1234");
        tap("btn_confirm");
        until("locked", () -> BackendServer.get().callAs(HER, "api/chatroom/checkUserEnterChatroomAcl", "ChatroomId",
                cn.fenlador.chatroom.helper.ChatRoomHelper.getChatroomId()).getAsJsonObject().get("AllowEnter").getAsString().equals("2"));
    }

    @Test
    public void e29_leaveRoom() throws Exception {
        // E29 Leave the room from the more menu: back on the main screen, no longer a member
        inHerRoom();
        tap("btnMore");
        tapText("退出房间");
        until("back on the main screen", () -> top().getClass().getSimpleName().equals("MainActivity"));
        assertFalse(BackendServer.get().callAs(HER, "api/chatroom/enterChatroom", "ChatroomId", "10002").toString().contains("阿明"));
        assertEquals("0", BackendServer.get().callAs(ME, "api/chatroom/getChatroomSeatAndQueueInfo", "ChatroomId", "10002")
                .getAsJsonObject().getAsJsonArray("WaitingUserQueue").size() + "");
    }

    @Test
    public void e9_userCardFollow() throws Exception {
        // E9 Open a user's card in the room (the owner's avatar) and follow her from it
        String her = inHerRoom();
        tap("masterAvatar");
        untilShown("小红");
        tap("btnFollow");
        until("followed", () -> BackendServer.get().callAs(ME, "api/user/getChatroomUserCard", "TargetUserId", her)
                .getAsJsonObject().get("MeFollowTa").getAsString().equals("1"));
    }

    @Test
    public void e10_sendGift() throws Exception {
        // E10 Send a gift from the user card: diamonds spent, the receiver's charm grows
        BackendServer server = backend();
        server.account(ME, "阿明");
        server.callAs(ME, "api/trade/createRecharge", "ProductId", "p30");
        server.markPaid(server.lastRechargeOrder(ME));
        String id = herRoom("2", "小红的交友房");
        String her = server.account(HER, "小红");
        enterByNo("800001", "小红的交友房");
        tap("masterAvatar");
        untilShown("小红");
        tap("btn_reward");
        untilShown("棒棒糖");
        System.out.println("--- e10\n" + screen());
        tapText("棒棒糖");
        tap("btnReward");
        until("the gift paid", () -> server.callAs(ME, "api/user/getChatroomUserCard", "TargetUserId", her)
                .getAsJsonObject().get("Charm").getAsString().equals("10"));
    }

    @Test
    public void e30_roomEventsFromIm() throws Exception {
        // E30 React to room events from IM: the owner renames the room and locks it, the guest's screen follows
        inHerRoom();
        BackendServer.get().callAs(HER, "api/chatroom/updateChatroomInfo", "ChatroomId", "10002", "RoomName", "小红的新房间");
        untilShown("小红的新房间");
        BackendServer.get().callAs(HER, "api/chatroom/setChatroomPwd", "ChatroomId", "10002", "RoomPwd", "1234");
        until("the lock shown", () -> view("ivRoomLock").isShown());
    }
}
