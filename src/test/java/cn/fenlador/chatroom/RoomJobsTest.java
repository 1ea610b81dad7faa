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
        herEnters(id, her);
        return id;
    }

    /** HER's app enters the IM room with her card as the app sends it. */
    static void herEnters(String roomId, String her) {
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        data.setNick("小红");
        java.util.Map<String, Object> card = new java.util.HashMap<>();
        card.put("UserId", her);
        card.put("NickName", "小红");
        card.put("Gender", "2");
        data.setExtension(card);
        Cloud.actAs(her, () -> NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1));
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
    public void e12_roomInfoAndCollect() throws Exception {
        // E12 See the room info (title, tags); collect the room
        inHerRoom();
        tap("ll_title");
        untilShown("收藏房间");
        assertTrue(screen().contains("#txv_room_name \"小红的交友房\""));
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
        tap("btnRight");
        untilShown("阿明的新房间");
    }

    @Test
    public void e19_lockRoom() throws Exception {
        // E19 Lock the room with a password: later entrants are asked for it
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
    public void e29_leaveRoom() throws Exception {
        // E29 Leave the room from the more menu: back on the main screen, no longer a member
        inHerRoom();
        tap("btnMore");
        tapText("退出房间");
        until("back where the room was entered from", () -> top().getClass().getSimpleName().equals("SearchActivity"));
        until("out of the room", () -> BackendServer.get().callAs(HER, "api/chatroom/enterChatroom", "ChatroomId", "10002")
                .getAsJsonObject().get("OnlineUserCount").getAsString().equals("1"));
    }

    @Test
    public void e9_userCardFollow() throws Exception {
        // E9 Open a user's card in the room (the owner's avatar) and follow her from it
        String her = inHerRoom();
        tap("masterAvatar");
        until("her card", () -> screen().contains("#btnFollow"));
        tap("btnFollow");
        until("followed", () -> BackendServer.get().callAs(ME, "api/user/getChatroomUserCard", "TargetUserId", her)
                .getAsJsonObject().get("MeFollowTa").getAsString().equals("1"));
    }

    @Test
    public void e10_sendGift() throws Exception {
        // E10 Send a gift from the user card: diamonds spent, the receiver's charm grows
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
    public void e30_roomEventsFromIm() throws Exception {
        // E30 React to room events from IM: the owner renames the room and locks it, the guest's screen follows
        inHerRoom();
        BackendServer.get().callAs(HER, "api/chatroom/updateChatroomInfo", "ChatroomId", "10002", "RoomName", "小红的新房间");
        untilShown("小红的新房间");
        BackendServer.get().callAs(HER, "api/chatroom/setChatroomPwd", "ChatroomId", "10002", "RoomPwd", "1234");
        until("the lock shown", () -> view("ivRoomLock").isShown());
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

    @Test
    public void e21_changeBackground() throws Exception {
        // E21 Change the room background: pick one, close the dialog, the room keeps it
        myRoom();
        String roomId = cn.fenlador.chatroom.helper.ChatRoomHelper.getChatroomId();
        tap("ivTool");
        tapText("更换背景");
        untilShown("星空");
        tapText("星空");
        closeDialogs();
        until("the background saved", () -> BackendServer.get().callAs(ME, "api/chatroom/getRoomBackgroundImg", "ChatroomId", roomId)
                .getAsJsonArray().get(1).getAsJsonObject().get("IsUsing").getAsString().equals("1"));
    }

    @Test
    public void lockedRoomAsksForItsPassword() throws Exception {
        // E19/E1 rule: a locked room refuses a wrong password and opens with the right one
        String id = herRoom("2", "小红的交友房");
        BackendServer.get().callAs(HER, "api/chatroom/setChatroomPwd", "ChatroomId", id, "RoomPwd", "1234");
        signIn(ME, "阿明");
        tap("btn_i_know");
        tap("btn_search");
        next();
        type("etSearch", "800001");
        tap("btn_search");
        untilShown("小红的交友房");
        tapText("小红的交友房");
        next();
        until("the password asked", () -> screen().contains("#et_password"));
        type("et_password", "1111");
        untilShown(app().getString(R.string.error_pwd_input_again));
        type("et_password", "1234");
        assertEquals("ChatRoomActivity", next().getClass().getSimpleName());
    }
}
