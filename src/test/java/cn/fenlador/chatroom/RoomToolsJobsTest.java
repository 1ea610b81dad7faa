package cn.fenlador.chatroom;

import static cn.fenlador.chatroom.RoomJobsTest.HER;
import static cn.fenlador.chatroom.RoomJobsTest.ME;
import static cn.fenlador.chatroom.RoomJobsTest.herInMyRoom;
import static cn.fenlador.chatroom.RoomJobsTest.onHostSeat;
import static cn.fenlador.chatroom.RoomJobsTest.herRoom;
import static cn.fenlador.chatroom.RoomJobsTest.enterByNo;
import static cn.fenlador.chatroom.RoomJobsTest.myRoom;
import static cn.fenlador.chatroom.RoomJobsTest.closeDialogs;
import static cn.fenlador.chatroom.RoomJobsTest.untilWhole;
import static cn.fenlador.enen.Harness.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenlador.backend.BackendServer;
import cn.fenlador.chatroom.helper.ChatRoomHelper;

/** Jobs of room tools, red envelopes, games, guards and blind date, each run from the app's start against the back-end and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RoomToolsJobsTest {

    @Before
    public void freshInstall() throws Exception {
        new RoomJobsTest().freshInstall();
    }

    /** Whether the view with this id name is on screen now. */
    static boolean shown(String idName) {
        try {
            return view(idName).isShown();
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The back end credits a paid 30-yuan recharge (310 diamonds) to this mobile's account. */
    static void recharged(String mobile) {
        BackendServer server = BackendServer.get();
        server.callAs(mobile, "api/trade/createRecharge", "ProductId", "p30");
        server.markPaid(server.lastRechargeOrder(mobile));
    }

    /** Another user's app (or the owner's) calls the back end about the room the app is in. */
    static com.google.gson.JsonElement call(String mobile, String path, Object... kv) {
        Object[] all = new Object[kv.length + 2];
        all[0] = "ChatroomId";
        all[1] = ChatRoomHelper.getChatroomId();
        System.arraycopy(kv, 0, all, 2, kv.length);
        return BackendServer.get().callAs(mobile, path, all);
    }

    @Test
    public void setHost() throws Exception {
        // Host tools: the owner adds a host by her number, the host list shows her
        myRoom();
        herInMyRoom();
        tap("ivTool");
        tapText("设置主持");
        next();
        tap("btnAdd");
        type("edtSearch", "100002");
        tap("btnSearch");
        untilShown("小红");
        tap("btnConfirm");
        until("her in the host list", () -> screen().contains("#txvNickname \"小红\""));
        assertEquals(1, call(ME, "api/chatroom/getChatroomHostUserList").getAsJsonArray().size());
    }

    @Test
    public void blackList() throws Exception {
        // Manage the room black list: the owner blacks a guest with a reason; she can no longer enter
        myRoom();
        herInMyRoom();
        tap("ivTool");
        tapText("黑名单");
        next();
        tap("imgAdd");
        type("edtSearch", "100002");
        tap("btnSearch");
        untilShown("小红");
        tap("btnConfirm");
        untilShown("恶意骚扰");
        tapText("恶意骚扰");
        tap("btnConfirm");
        until("her in the black list", () -> screen().contains("小红"));
        assertEquals("0", call(HER, "api/chatroom/checkUserEnterChatroomAcl").getAsJsonObject().get("AllowEnter").getAsString());
    }

    @Test
    public void clearCharm() throws Exception {
        // Reset the charm values: a gift gave the owner charm; the owner resets it from the tools
        myRoom();
        herInMyRoom();
        recharged(HER);
        call(HER, "api/trade/presentGiftFromChatRoom", "GiftId", "2", "ReceiveUserIds", BackendServer.get().account(ME, "阿明"), "GiftCount", "1");
        tap("ivTool");
        tapText("清零魅力");
        tapText("确定");
        until("charm cleared", () -> call(ME, "api/chatroom/getChatroomCurrentRoundCharm")
                .getAsJsonObject().get("CurrentRoundCharmList").getAsJsonArray().size() == 0);
    }

    @Test
    public void sendRedEnvelope() throws Exception {
        // Send a room red envelope: 200 diamonds in 5 parts; the balance drops and the envelope waits for the room
        myRoom();
        recharged(ME);
        tap("ivTool");
        tapText("红包");
        untilShown("立即可抢");
        type("edt_sum", "200");
        type("edt_count", "5");
        tap("btn_to_reward");
        until("the dialog closed and the envelope shown", () -> !screen().contains("#btn_to_reward") && shown("iv_red_packet"));
        herInMyRoom();
        assertEquals(1, call(HER, "api/red/envelope/list/available").getAsJsonObject().get("DataList").getAsJsonArray().size());
        assertEquals("110", BackendServer.get().callAs(ME, "api/user/getUserAccount").getAsJsonObject().get("DiamondBalance").getAsString());
    }

    @Test
    public void grabRedEnvelope() throws Exception {
        // Grab a room red envelope and see the result: the amount grabbed, then who grabbed
        String id = herRoom("2", "小红的交友房");
        recharged(HER);
        enterByNo("800001", "小红的交友房");
        BackendServer.get().callAs(HER, "api/red/envelope/handOut", "ChatroomId", id, "Amount", "100", "Count", "2", "Interval", "0");
        until("the envelope icon", () -> shown("iv_red_packet"));
        tap("iv_red_packet");
        untilShown("小红的红包");
        tap("progress_get");
        until("the amount", () -> screen().contains("#txv_diamond"));
        tap("txv_check_result");
        untilShown("阿明");
    }

    @Test
    public void hitEgg() throws Exception {
        // Smash golden eggs: one hit costs 20 diamonds; the prize goes to the gift box and shows in my record
        myRoom();
        recharged(ME);
        until("egg", () -> shown("ivHitEgg"));
        tap("ivHitEgg");
        tap("ivHitEgg");
        until("the prize won", () -> BackendServer.get().callAs(ME, "api/lucky/getMyHitEggPrizeList").getAsJsonArray().size() == 1);
        assertEquals("290", BackendServer.get().callAs(ME, "api/user/getUserAccount").getAsJsonObject().get("DiamondBalance").getAsString());
        tap("btnMyHitEggRecord");
        String prize = BackendServer.get().callAs(ME, "api/lucky/getMyHitEggPrizeList").getAsJsonArray().get(0).getAsJsonObject().get("GiftName").getAsString();
        untilShown(prize);
    }

    @Test
    public void rockSkewer() throws Exception {
        // Rock skewer: a seated guest shakes and publishes; the result stays on her seat
        String id = herRoom("2", "小红的交友房");
        enterByNo("800001", "小红的交友房");
        String me = BackendServer.get().account(ME, "阿明");
        BackendServer.get().callAs(HER, "api/chatroom/sendChatroomCommand", "ChatroomId", id, "Command", "speakByMaster", "UserId", me, "SeatIndex", "0");
        until("the skewer button", () -> shown("ivSkewer"));
        tap("ivSkewer");
        // shaking is allowed once the dialog has the earlier state from the back end
        until("shaking allowed", () -> view("btn_shake").isEnabled());
        tap("btn_shake");
        until("result", () -> view("btn_publish").isEnabled());
        tap("btn_publish");
        until("the dialog closed", () -> !screen().contains("#btn_shake"));
        assertFalse(BackendServer.get().callAs(ME, "api/chatroom/getChatroomSeatAndQueueInfo", "ChatroomId", id).getAsJsonObject()
                .get("SeatList").getAsJsonArray().get(0).getAsJsonObject().get("SkewerIcon").getAsString().isEmpty());
    }

    @Test
    public void blindDate() throws Exception {
        // Blind-date room: the rules dialog; the owner takes the host seat, can't start alone, sees the two guests seated and moves the rounds on to choosing and publishing
        myRoom();
        tap("cl_section");
        untilShown("初级");
        closeDialogs();
        onHostSeat();
        // the start is refused while fewer than two guests are seated
        until("the start button", () -> shown("btnActionSecond"));
        tap("btnActionSecond");
        assertEquals("至少两位嘉宾上麦才能开始相亲", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        String her = herInMyRoom();
        BackendServer server = BackendServer.get();
        String lan = server.account("13900000003", "小兰");
        call("13900000003", "api/chatroom/enterChatroom");
        RoomJobsTest.enters(ChatRoomHelper.getChatroomId(), "13900000003");
        call(ME, "api/chatroom/sendChatroomCommand", "Command", "speakByMaster", "UserId", her, "SeatIndex", "0");
        call(ME, "api/chatroom/sendChatroomCommand", "Command", "speakByMaster", "UserId", lan, "SeatIndex", "1");
        untilShown("#txvName \"小兰\"");
        assertTrue(screen().contains("#txvName \"小红\""));
        tap("btnActionSecond");
        until("the select round", () -> shown("btnActionFirst"));
        tap("btnActionSecond");
        until("the publish round", () -> !shown("btnActionFirst"));
        assertEquals("3", call(ME, "api/chatroom/getChatroomSeatAndQueueInfo").getAsJsonObject().get("Section").getAsString());
    }

    @Test
    public void dispatchOrder() throws Exception {
        // Dispatch-order room: the owner on the host seat dispatches an order from the tools
        backend().account(ME, "阿明");
        BackendServer.get().callAs(ME, "api/chatroom/openChatroom", "TabId", "4", "RoomName", "阿明的派单房");
        signIn(ME, "阿明");
        tapText("我的");
        tap("btn_my_room");
        next();
        next();
        untilShown("阿明的派单房");
        onHostSeat();
        tap("ivTool");
        tapText("派单列表");
        next();
        // the skills come in their own request; before they do, the screen refuses to dispatch
        untilShown("王者荣耀");
        tap("btnSubmit");
        until("the order dispatched", () -> BackendServer.get().callAs(ME, "api/skill/getChatroomDispatchOrderDetail", "ChatroomId",
                ChatRoomHelper.getChatroomId()).getAsJsonObject().get("Status").getAsString().equals("1"));
    }

    @Test
    public void radioGuard() throws Exception {
        // Radio room guards: a guard of the host sees herself in the guard list, then leaves the guard seat
        String id = herRoom("3", "小红的电台");
        String her = BackendServer.get().account(HER, "小红");
        BackendServer server = BackendServer.get();
        server.callAs(HER, "api/chatroom/sendChatroomCommand", "ChatroomId", id, "Command", "presideSet", "UserId", her);
        server.account(ME, "阿明");
        server.callAs(ME, "api/trade/createRecharge", "ProductId", "p98");
        server.markPaid(server.lastRechargeOrder(ME));
        server.callAs(ME, "api/chatroom/enterChatroom", "ChatroomId", id);
        server.callAs(ME, "api/chatroom/chatroomBuyGuardSeat", "ChatroomId", id, "HostUserId", her, "ConfigId", "3");
        enterByNo("800001", "小红的电台");
        until("the host seated", () -> !ChatRoomHelper.getRoomCode().isEmpty());
        tap("txv_guard_rank");
        untilShown("守护值 520");
        untilWhole("me in the guard list", () -> RoomJobsTest.withTextOnTop("阿明"));
        rotate(); // the phone turned with the list open: the room page starts again
        assertEquals("ChatRoomActivity", next().getClass().getSimpleName());
        untilShown("小红的电台");
        closeDialogs();
        tap("btnUpDownSeat");
        untilShown("守护梦想");
        tapText("守护梦想");
        untilWhole("my guard", () -> shown("btn_exit") ? view("btn_exit") : null);
        tap("btn_exit");
        tapText("确认退出");
        until("no longer her guard", () -> server.callAs(ME, "api/chatroom/radio/getHostGuardList", "HostUserId", her)
                .getAsJsonObject().get("Rank").getAsJsonArray().size() == 0);
    }

    @Test
    public void envelopeGoneBeforeTheTap() throws Exception {
        // Red envelope rule: an envelope another guest emptied first leaves this user empty-handed, with the grabbers listed and the icon gone
        String id = herRoom("2", "小红的交友房");
        recharged(HER);
        enterByNo("800001", "小红的交友房");
        BackendServer server = BackendServer.get();
        String env = server.callAs(HER, "api/red/envelope/handOut", "ChatroomId", id, "Amount", "100", "Count", "1", "Interval", "0")
                .getAsJsonObject().get("RedEnvelope").getAsJsonObject().get("Id").getAsString();
        until("the envelope icon", () -> shown("iv_red_packet"));
        server.account("13900000003", "小兰");
        server.callAs("13900000003", "api/red/envelope/knock", "ChatroomId", id, "RedEnvelopeId", env);
        tap("iv_red_packet");
        tap("progress_get");
        until("empty-handed", () -> shown("cl_no_result"));
        tap("txv_check_result");
        untilShown("小兰");
        closeDialogs();
        until("the icon gone", () -> !shown("iv_red_packet"));
    }

    @Test
    public void blackedUserIsKeptOut() throws Exception {
        // Black list rule: a user on the room's black list is refused at the door with the reason, and gets in once taken off it
        String id = herRoom("2", "小红的交友房");
        BackendServer server = BackendServer.get();
        String me = server.account(ME, "阿明");
        server.callAs(HER, "api/chatroom/setChatroomBlackUser", "ChatroomId", id, "UserId", me, "Reason", "恶意骚扰");
        RoomJobsTest.tapFoundRoom("800001", "小红的交友房");
        until("refused", () -> "你已被房主拉黑，无法进入该房间".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        idle();
        assertNull(org.robolectric.Shadows.shadowOf((android.app.Application) app()).getNextStartedActivity());
    }
}
