package cn.fenlador.chatroom;

import static cn.fenlador.chatroom.RoomJobsTest.HER;
import static cn.fenlador.chatroom.RoomJobsTest.ME;
import static cn.fenlador.chatroom.RoomJobsTest.herEnters;
import static cn.fenlador.chatroom.RoomJobsTest.herRoom;
import static cn.fenlador.chatroom.RoomJobsTest.enterByNo;
import static cn.fenlador.chatroom.RoomJobsTest.myRoom;
import static cn.fenlador.chatroom.RoomJobsTest.closeDialogs;
import static cn.fenlador.enen.Harness.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenlador.backend.BackendServer;
import cn.fenlador.chatroom.helper.ChatRoomHelper;

/** Jobs E16-E28 (room tools, red envelopes, games, guards, blind date), each run from the app's start against the back-end and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RoomToolsJobsTest {

    @Before
    public void freshInstall() throws Exception {
        new RoomJobsTest().freshInstall();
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

    /** The back end credits a paid 30-yuan recharge (310 diamonds) to this mobile's account. */
    static void recharged(String mobile) {
        BackendServer server = BackendServer.get();
        server.callAs(mobile, "api/trade/createRecharge", "ProductId", "p30");
        server.markPaid(server.lastRechargeOrder(mobile));
    }

    static com.google.gson.JsonElement call(String mobile, String path, Object... kv) {
        Object[] all = new Object[kv.length + 2];
        all[0] = "ChatroomId";
        all[1] = ChatRoomHelper.getChatroomId();
        System.arraycopy(kv, 0, all, 2, kv.length);
        return BackendServer.get().callAs(mobile, path, all);
    }

    @Test
    public void e16_setHost() throws Exception {
        // E16 Host tools: the owner adds a host by her number, the host list shows her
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
    public void e18_blackList() throws Exception {
        // E18 Manage the room black list: the owner blacks a guest with a reason; she can no longer enter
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
        System.out.println("E18 D\n" + screen());
        assertEquals("0", call(HER, "api/chatroom/checkUserEnterChatroomAcl").getAsJsonObject().get("AllowEnter").getAsString());
    }

    @Test
    public void e20_clearCharm() throws Exception {
        // E20 Reset the charm values: a gift gave the owner charm; the owner resets it from the tools
        myRoom();
        herInMyRoom();
        recharged(HER);
        call(HER, "api/trade/presentGiftFromChatRoom", "GiftId", "2", "ReceiveUserIds", BackendServer.get().account(ME, "阿明"), "GiftCount", "1");
        tap("ivTool");
        tapText("清零魅力");
        System.out.println("E20 B\n" + screen());
        tapText("确定");
        until("charm cleared", () -> call(ME, "api/chatroom/getChatroomCurrentRoundCharm")
                .getAsJsonObject().get("CurrentRoundCharmList").getAsJsonArray().size() == 0);
    }

    @Test
    public void e23_sendRedEnvelope() throws Exception {
        // E23 Send a room red envelope: 200 diamonds in 5 parts; the balance drops and the envelope waits for the room
        myRoom();
        recharged(ME);
        tap("ivTool");
        tapText("红包");
        untilShown("立即可抢");
        type("edt_sum", "200");
        type("edt_count", "5");
        tap("btn_to_reward");
        until("the dialog closed and the envelope shown", () -> !screen().contains("#btn_to_reward") && view("iv_red_packet").isShown());
        herInMyRoom();
        assertEquals(1, call(HER, "api/red/envelope/list/available").getAsJsonObject().get("DataList").getAsJsonArray().size());
        assertEquals("110", BackendServer.get().callAs(ME, "api/user/getUserAccount").getAsJsonObject().get("DiamondBalance").getAsString());
    }

    @Test
    public void e24_grabRedEnvelope() throws Exception {
        // E24 Grab a room red envelope and see the result: the amount grabbed, then who grabbed
        String id = herRoom("2", "小红的交友房");
        recharged(HER);
        enterByNo("800001", "小红的交友房");
        BackendServer.get().callAs(HER, "api/red/envelope/handOut", "ChatroomId", id, "Amount", "100", "Count", "2", "Interval", "0");
        until("the envelope icon", () -> view("iv_red_packet").isShown());
        tap("iv_red_packet");
        untilShown("小红的红包");
        tap("progress_get");
        until("the amount", () -> screen().contains("#txv_diamond"));
        System.out.println("E24 B\n" + screen());
        tap("txv_check_result");
        untilShown("阿明");
        System.out.println("E24 C\n" + screen());
    }

    @Test
    public void e25_hitEgg() throws Exception {
        // E25 Smash golden eggs
        myRoom();
        recharged(ME);
        until("egg", () -> view("ivHitEgg").isShown());
        tap("ivHitEgg");
        System.out.println("E25 A\n" + screen());
        tap("ivHitEgg");
        until("debited", () -> BackendServer.get().callAs(ME, "api/lucky/getMyHitEggPrizeList").getAsJsonArray().size() == 1);
        idle();
        System.out.println("E25 B\n" + screen());
        tap("btnMyHitEggRecord");
        String prize = BackendServer.get().callAs(ME, "api/lucky/getMyHitEggPrizeList").getAsJsonArray().get(0).getAsJsonObject().get("GiftName").getAsString();
        untilShown(prize);
        System.out.println("E25 C\n" + screen());
    }

    @Test @org.junit.Ignore("in progress")
    public void e26_rockSkewer() throws Exception {
        // E26 Rock skewer
        String id = herRoom("2", "小红的交友房");
        enterByNo("800001", "小红的交友房");
        String me = BackendServer.get().account(ME, "阿明");
        BackendServer.get().callAs(HER, "api/chatroom/sendChatroomCommand", "ChatroomId", id, "Command", "speakByMaster", "UserId", me, "SeatIndex", "0");
        until("skewer", () -> view("ivSkewer").isShown());
        tap("ivSkewer");
        System.out.println("E26 A\n" + screen());
        tap("btn_shake");
        until("result", () -> view("btn_publish").isEnabled());
        tap("btn_publish");
        untilShown("阿明摇出了");
        System.out.println("E26 B\n" + screen());
    }

    @Test @org.junit.Ignore("in progress")
    public void e28_blindDate() throws Exception {
        // E28 Blind date
        myRoom();
        tap("cl_section");
        untilShown("初级");
        System.out.println("E28 A\n" + screen());
        closeDialogs();
        tapText("主持麦");
        System.out.println("E28 B\n" + screen());
        tapText("上麦");
        idle();
        String her = herInMyRoom();
        BackendServer server = BackendServer.get();
        String lan = server.account("13900000003", "小兰");
        call("13900000003", "api/chatroom/enterChatroom");
        call(ME, "api/chatroom/sendChatroomCommand", "Command", "speakByMaster", "UserId", her, "SeatIndex", "0");
        call(ME, "api/chatroom/sendChatroomCommand", "Command", "speakByMaster", "UserId", lan, "SeatIndex", "1");
        untilShown("小兰");
        System.out.println("E28 C\n" + screen());
        tap("btnActionSecond");
        until("select round", () -> call(ME, "api/chatroom/getChatroomSeatAndQueueInfo").getAsJsonObject().get("Section").getAsString().equals("2"));
    }

    @Test @org.junit.Ignore("in progress")
    public void e22_dispatchOrder() throws Exception {
        // E22 Dispatch order
        backend().account(ME, "阿明");
        BackendServer.get().callAs(ME, "api/chatroom/openChatroom", "TabId", "4", "RoomName", "阿明的派单房");
        signIn(ME, "阿明");
        tap("btn_i_know");
        tap("btn_my_room");
        next();
        next();
        untilShown("阿明的派单房");
        tapText("主持麦");
        System.out.println("E22 C\n" + screen());
        tapText("上麦");
        tap("ivTool");
        System.out.println("E22 D\n" + screen());
        tapText("派单列表");
        next();
        System.out.println("E22 E\n" + screen());
    }

    @Test @org.junit.Ignore("in progress")
    public void e27_radioGuard() throws Exception {
        // E27 Radio room guards: a guard of the host sees herself in the guard list, then leaves the guard seat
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
        until("the host seated", () -> screen().contains("小红"));
        System.out.println("E27 A\n" + screen());
        tap("txv_guard_rank");
        untilShown("阿明");
        System.out.println("E27 B\n" + screen());
        closeDialogs();
        tap("btnUpDownSeat");
        until("my guard", () -> screen().contains("#btn_exit"));
        System.out.println("E27 C\n" + screen());
        tap("btn_exit");
        tapText("确认退出");
        until("no longer her guard", () -> server.callAs(ME, "api/chatroom/radio/getHostGuardList", "HostUserId", her)
                .getAsJsonObject().get("Rank").getAsJsonArray().size() == 0);
    }
}
