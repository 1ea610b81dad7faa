package cn.fenlador.core.main;

import static cn.fenlador.enen.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenlador.backend.BackendServer;
import com.fenlador.timeline.Phone;

/** Background and system jobs of the main screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

    private BackendServer server;

    @Before
    public void oneRoom() throws Exception {
        server = backend();
        Others.room("13900000001", "小红", "快乐小屋", "2");
    }

    @Test
    public void heartbeat() throws Exception {
        // Heartbeat: the main screen reports at once that the user is online.
        MainJobsTest.mainPastPopUps();
        until("a heartbeat", () -> server.calls("api/user/reportHeartbeat") == 1);
    }

    @Test
    @Config(shadows = Phone.Geocoding.class)
    public void reportLocation() throws Exception {
        // Report location: two seconds after the main screen opens, the phone's fix and the city it lies in reach the back end.
        Phone.at(30.2590, 120.1300, "浙江省", "杭州市", "西湖", "北山街", 30.2590, 120.1300);
        signIn("13800000001", "阿明");
        until("the location report", () -> server.calls("api/user/reportLocation") == 1);
        java.util.Map<String, Object> me = server.account("13800000001");
        assertEquals(30.2590, (double) me.get("Latitude"), 1e-9);
        assertEquals(120.1300, (double) me.get("Longitude"), 1e-9);
        assertEquals("杭州", me.get("CityName"));
    }

    @Test
    public void locationRefused() throws Exception {
        // Report location with the location permission refused at the system's prompt: nothing is reported.
        Phone.at(30.2590, 120.1300, "浙江省", "杭州市");
        android.app.Activity main = login("13800000001", "阿明");
        org.robolectric.shadows.ShadowApplication system = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        system.denyPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        until("the location prompt", () -> system.peekNextStartedActivity() != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(system.peekNextStartedActivity().getAction()));
        Intent prompt = system.getNextStartedActivity();
        String[] asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        org.robolectric.Shadows.shadowOf(main).receiveResult(prompt, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, refused));
        idle();
        assertEquals(0, server.calls("api/user/reportLocation"));
    }

    @Test
    public void loadAppSettings() throws Exception {
        // Load app settings on the main screen.
        MainJobsTest.mainPastPopUps();
        until("the settings", () -> server.calls("api/setting/getAppSetting") == 1);
    }

    @Test
    public void logoutOnInvalidToken() throws Exception {
        // Log out on an invalid token: the account signs in on another phone, the next request is refused.
        MainJobsTest.mainPastPopUps();
        Others.call("api/user/sendVericode", null, "Mobile", "13800000001", "BizType", "1");
        Others.call("api/user/signIn", null, "Mobile", "13800000001", "SignInType", "4", "Vericode", server.lastSmsCode("13800000001"));
        touch(((ViewGroup) view("bottom_navigation")).getChildAt(3));
        assertEquals("LoginActivity", next().getClass().getSimpleName());
        untilShown("登录状态已失效");
    }

    @Test
    public void openNotificationTap() throws Exception {
        // Open a notification tap: the IM notification's entrance is the main screen.
        MainJobsTest.mainPastPopUps();
        Intent tap = new Intent(app(), com.netease.nimlib.Cloud.get().notificationConfig.notificationEntrance);
        assertEquals("MainActivity", start(tap).getClass().getSimpleName());
        untilShown("游戏陪玩");
    }
    @Test
    public void reportCrashes() throws Exception {
        // Report crashes: the crash reports are tagged with the signed-in user's id and nickname.
        signIn("13800000009", "阿杰");
        until("the user tagged", () -> "阿杰".equals(bugtags("nickname")));
        assertEquals(cn.fenlador.baselib.manager.LoginUserManager.getInstance().getCurrentUserId(), bugtags("userId"));
    }

    /** What the crash-report SDK holds under this key. */
    @SuppressWarnings("unchecked")
    private static String bugtags(String key) {
        try {
            java.lang.reflect.Field data = com.bugtags.library.Bugtags.class.getDeclaredField("userData");
            data.setAccessible(true);
            return ((java.util.Map<String, String>) data.get(null)).get(key);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void analytics() throws Exception {
        // Analytics: the launch starts the analytics SDK once the permissions are granted.
        org.robolectric.shadows.ShadowLog.clear();
        signIn("13800000001", "阿明");
        assertEquals(1, org.robolectric.shadows.ShadowLog.getLogsForTag("UmengUtil").size());
    }
    @Test
    public void cacheData() throws Exception {
        // Cache data and assets: the home rooms are kept in the data cache, under the page and the signed-in user.
        MainJobsTest.mainPastPopUps();
        until("the home list", () -> screen().contains("txv_online_count"));
        String key = "api/home/getAppHomePageData/new/home_command/" + cn.fenlador.baselib.manager.LoginUserManager.getInstance().getCurrentUserId();
        Object cached = com.fenlador.cache.RxCache.RxCacheCompanion.getInstance()
                .load(key, new com.google.gson.reflect.TypeToken<java.util.List<cn.fenlador.core.main.home.data.RecommendItem>>() {}.getType()).blockingFirst();
        assertTrue(new com.google.gson.Gson().toJson(cached), new com.google.gson.Gson().toJson(cached).contains("快乐小屋"));
    }
}
