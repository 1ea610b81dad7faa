package cn.fenlador.core.main;

import static cn.fenlador.enen.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenlador.backend.BackendServer;
import cn.fenlador.baselib.manager.LoginUserManager;

/** Jobs of the main shell, the Home tab, search and the daily pop-ups, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    private BackendServer server;
    /** The owners' tokens. */
    private final String[] owners = new String[2];

    @Before
    public void twoRooms() throws Exception {
        server = backend();
        owners[0] = Others.room("13900000001", "小红", "快乐小屋", "2");
        owners[1] = Others.room("13900000002", "小蓝", "电台夜话", "3");
    }

    /** Logs in and passes the first-day pop-ups: adolescent reminder, check-in (checking in), room invitation. */
    public static Activity mainPastPopUps() throws Exception {
        Activity main = pastCheckIn();
        until("the room invitation", () -> screen().contains("btn_enter"));
        back();
        return main;
    }


    private static void tab(int index) {
        touch(((ViewGroup) view("bottom_navigation")).getChildAt(index));
        idle();
    }

    /**
     * The screen the app asked to open, without opening it: entering a room is the rooms' own job, and a room
     * joined here would outlive this test.
     */
    private static String opened() {
        until("an activity to start", () -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Scrolls the home list to its end (rows are laid out only when shown). */
    private static void scrollHome() {
        RecyclerView list = view("rv_recommend");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Taps the row of the home list that holds this view. */
    private static void tapRow(String idName) {
        View v = view(idName);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        touch(v);
        idle();
    }

    @Test
    public void navigateTabs() throws Exception {
        // Navigate between the four main tabs.
        mainPastPopUps();
        ViewPager pager = view("vp_main");
        tab(3);
        assertEquals(3, pager.getCurrentItem());
        untilShown("阿明");
        tab(2);
        assertEquals(2, pager.getCurrentItem());
        tab(0);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(screen().contains("游戏陪玩"));
    }

    @Test
    public void homePopUp() throws Exception {
        // See the home pop-up activity.
        server.putBanner("popup", "充值有礼", "banner/recharge.png", "enen://apppage/user/wallet");
        login("13800000001", "阿明");
        tap("btn_i_know");
        until("the pop-up", () -> screen().contains("iv_activity"));
        tap("iv_activity");
        assertEquals("MyWalletActivity", next().getClass().getSimpleName());
    }

    @Test
    public void checkInDaily() throws Exception {
        // Check in daily.
        login("13800000001", "阿明");
        tap("btn_i_know");
        untilShown("连续签到 0 天");
        tap("btn_sign_in");
        untilShown("连续签到 1 天");
        assertTrue(screen().contains("钻石 x5"));
        String balance = Others.call("api/user/getUserAccount", LoginUserManager.getInstance().getAccessToken())
                .getAsJsonObject("Data").toString();
        assertTrue(balance, balance.contains("\"5\""));
    }

    /** Logs in and passes the adolescent reminder and the check-in (checking in, the prize seen). */
    private static Activity pastCheckIn() throws Exception {
        Activity main = login("13800000001", "阿明");
        tap("btn_i_know");
        until("the check-in", () -> screen().contains("btn_sign_in"));
        tap("btn_sign_in");
        until("the prize", () -> screen().contains("btn_know"));
        tap("btn_know");
        return main;
    }

    @Test
    public void recommendedRoom() throws Exception {
        // Get a recommended room on start.
        pastCheckIn();
        untilShown("小红");
        tap("btn_enter");
        assertEquals("ChatRoomRouterActivity", opened());
    }

    @Test
    public void noRoomOpen() throws Exception {
        // Recommended room rule: with no room open the back end recommends none; the start goes on without an invitation, and the home
        // list offers no quick enter (a random recommended room) that would have no room to go to.
        for (String owner : owners) {
            String room = Others.call("api/chatroom/openChatroom", owner).getAsJsonObject("Data").get("ChatroomId").getAsString();
            Others.call("api/chatroom/closeChatroom", owner, "ChatroomId", room);
        }
        Activity main = pastCheckIn();
        loaded("api/home/getRecommendRoom", 0);
        assertTrue(!screen().contains("btn_enter") && !main.isFinishing());
        untilShown("交友");
        assertFalse(screen().contains("txv_online_count"));
    }

    @Test
    public void adolescentReminder() throws Exception {
        // Get the adolescent-mode reminder.
        login("13800000001", "阿明");
        untilShown("设置");
        tap("btn_set");
        assertEquals("ClosedAdolescentActivity", next().getClass().getSimpleName());
    }

    @Test
    public void homeChatRooms() throws Exception {
        // Browse the Home > 聊天室 page: the banner's picture opens its page, the categories show their names, a room card enters the room.
        mainPastPopUps();
        until("the home list", () -> screen().contains("txv_online_count"));
        ViewPager banner = (ViewPager) ((ViewGroup) view("banner")).getChildAt(0);
        touch(banner.getChildAt(0));
        assertEquals("RechargeActivity", opened());
        assertTrue(screen().contains("交友") && screen().contains("电台"));
        scrollHome();
        untilShown("快乐小屋");
        assertTrue(screen().contains("电台夜话"));
        tapText("快乐小屋");
        assertEquals("ChatRoomRouterActivity", opened());
    }

    @Test
    public void randomEnterRoom() throws Exception {
        // Enter a random recommended room.
        mainPastPopUps();
        until("the quick-enter row", () -> screen().contains("txv_online_count"));
        tapRow("txv_online_count");
        assertEquals("ChatRoomRouterActivity", opened());
        // with both rooms closed there is none to enter: a tap leaves the user on the home page
        for (String owner : owners) {
            String room = Others.call("api/chatroom/openChatroom", owner).getAsJsonObject("Data").get("ChatroomId").getAsString();
            Others.call("api/chatroom/closeChatroom", owner, "ChatroomId", room);
        }
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            tapRow("txv_online_count");
            loaded("api/home/rankEnterRoom", 1);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(null, crash[0]);
        assertEquals(null, org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void skillCompanions() throws Exception {
        // Browse the Home > 游戏陪玩 (skill companions) page.
        mainPastPopUps();
        tapText("游戏陪玩");
        untilShown("王者荣耀");
        assertTrue(screen().contains("声优聊天"));
    }

    @Test
    public void searchUsersAndRooms() throws Exception {
        // Search users and rooms.
        mainPastPopUps();
        tap("btn_search");
        assertEquals("SearchActivity", next().getClass().getSimpleName());
        type("etSearch", "小");
        tap("btn_search");
        untilShown("快乐小屋");
        assertTrue(screen().contains("小红"));
        assertTrue(screen().contains("小蓝"));
    }

    @Test
    public void roomsByCategory() throws Exception {
        // Browse rooms by category tab, opened from the home page's category grid.
        mainPastPopUps();
        until("the categories", () -> screen().contains("电台"));
        tapText("电台");
        assertEquals("ChatRoomListActivity", next().getClass().getSimpleName());
        untilShown("电台夜话");
        tapText("交友");
        untilShown("快乐小屋");
        assertTrue(!screen().contains("SmartRefreshLayout"));
    }

    @Test
    public void mineTab() throws Exception {
        // See the Mine tab: my posts and follows open from their counts, the server's menu from its grid.
        mainPastPopUps();
        tab(3);
        untilShown("阿明");
        tap("cl_time_line");
        assertEquals("UserHomePageActivity", next().getClass().getSimpleName());
        back();
        tap("cl_follow");
        assertEquals("FollowersActivity", next().getClass().getSimpleName());
        back();
        java.util.Set<?> watching = org.robolectric.util.ReflectionHelpers.getField(
                cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks.getInstance(), "mAppStatusObservers");
        int before = watching.size();
        rotate(); // the phone turned: Mine shows again and still watches the profile's changes once
        until("the start's pop-ups closed", () -> {
            if (topWindow() == top().getWindow().getDecorView()) return true;
            back();
            return false;
        });
        assertEquals(before, watching.size());
        untilShown("我的订单");
        tapText("我的订单");
        assertEquals("OrderCenterActivity", next().getClass().getSimpleName());
    }

    @Test
    public void messagesShortcuts() throws Exception {
        // See messages, visitors and contacts shortcuts.
        mainPastPopUps();
        tab(2);
        tap("btn_visitor");
        assertEquals("VisitorActivity", next().getClass().getSimpleName());
        back();
        tap("btn_follow");
        assertEquals("ContractActivity", next().getClass().getSimpleName());
    }
    @Test
    public void popUpsOncePerDay() throws Exception {
        // Daily pop-up rules: the reminder and the check-in come once a day; the main screen opened again goes to the room invitation.
        mainPastPopUps();
        start(new android.content.Intent(app(), MainActivity.class));
        untilShown("小红");
        assertTrue(!screen().contains("btn_i_know") && !screen().contains("btn_sign_in"));
        assertEquals(1, server.calls("api/activity/sign/getSignInfo"));
    }

    @Test
    public void searchRules() throws Exception {
        // Search rules: an empty keyword searches nothing, a keyword matching no one shows no one, keywords are kept as history.
        mainPastPopUps();
        tap("btn_search");
        next();
        ((android.widget.EditText) view("etSearch")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(0, server.calls("api/user/searchV2"));
        type("etSearch", "无此人");
        tap("btn_search");
        until("the search", () -> server.calls("api/user/searchV2") == 1);
        idle();
        assertTrue(!screen().contains("tvUserName") && !screen().contains("快乐小屋"));
        tap("tvSearchCancel");
        tap("btn_search");
        next();
        untilShown("无此人");
        tapText("无此人");
        until("the search again", () -> server.calls("api/user/searchV2") == 2);
    }
}
