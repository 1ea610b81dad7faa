package cn.fenlador.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import cn.fenlador.backend.BackendServer;
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks;
import cn.fenlador.baselib.utils.PreferenceUtils;
import cn.fenlador.enen.Harness;

/** Start-up, launch and onboarding jobs, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.backend();
        Field first = LaunchActivity.class.getDeclaredField("sFirstLaunch");
        first.setAccessible(true);
        first.set(null, true);
    }

    private static Intent nextIntent() {
        Harness.until("an activity to start", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String nextScreen() {
        return nextIntent().getComponent().getClassName();
    }

    // The process starts (Application -> AppInitializer) and the launcher screen opens with its routes and lifecycle tracking
    @Test
    public void initialiseProcess() throws Exception {
        Activity launch = Harness.launch();
        assertTrue(launch instanceof LaunchActivity);
        assertTrue(MTActivityLifecycleCallbacks.getInstance().activityIsExit(LaunchActivity.class));
        Harness.untilShown("同意");
        com.alibaba.android.arouter.facade.Postcard login = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/login");
        com.alibaba.android.arouter.core.LogisticsCenter.completion(login);
        assertEquals("cn.fenlador.core.login.LoginActivity", login.getDestination().getName());
    }

    // Accept the privacy agreement on first run; it is not asked again
    @Test
    public void acceptPrivacyAgreement() throws Exception {
        Harness.grantAll();
        Harness.launch();
        Harness.tap("btn_agree");
        Harness.untilShown("首页全新改版");
        assertTrue(PreferenceUtils.getInstance().get("HAS_SHOW_PRIVACY_AGREEMENT", false));
        Harness.launch();
        assertFalse(Harness.screen().contains("btn_agree"));
    }

    // Disagree with the privacy agreement: refusing the agreement stops the app
    @Test
    public void disagreeStopsTheApp() throws Exception {
        Activity launch = Harness.launch();
        Harness.tap("btn_not_agree");
        assertTrue(launch.isFinishing());
        assertFalse(PreferenceUtils.getInstance().get("HAS_SHOW_PRIVACY_AGREEMENT", false));
    }

    // Grant the start-up permissions the launch asks for, then the guide follows
    @Test
    public void grantPermissions() throws Exception {
        Activity launch = Harness.launch();
        Harness.tap("btn_agree");
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(launch).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        Harness.grantAll();
        launch.onRequestPermissionsResult(1001, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Harness.untilShown("首页全新改版");
    }

    // Start-up permissions denied, don't ask again: the settings dialog opens the app's system settings
    @Test
    public void denyPermissionsShowsSettingsDialog() throws Exception {
        Activity launch = Harness.launch();
        Harness.tap("btn_agree");
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(launch).getLastRequestedPermission();
        launch.onRequestPermissionsResult(1001, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Harness.until("the settings dialog", () -> Harness.screen().contains("btn_to_setting"));
        assertFalse(Harness.screen().contains("首页全新改版"));
        Harness.tap("btn_to_setting");
        Intent settings = nextIntent();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + launch.getPackageName()), settings.getData());
    }

    // The first launch with permissions reports the installation
    @Test
    public void reportActivation() throws Exception {
        Harness.grantAll();
        Harness.launch();
        Harness.tap("btn_agree");
        Harness.until("the activation report", () -> server.activations() == 1);
        assertTrue(PreferenceUtils.getInstance().getBoolean("granted_successed", false));
    }

    // The two guide pages show on the first launch only, the second one enters the app
    @Test
    public void showGuidePagesOnce() throws Exception {
        Harness.grantAll();
        Harness.launch();
        Harness.tap("btn_agree");
        Harness.untilShown("首页全新改版");
        Harness.swipe(Harness.view("vp_guide"));
        Harness.untilShown("独立兴趣圈子");
        Harness.tap("btn_enter");
        assertEquals("cn.fenlador.core.login.LoginActivity", nextScreen());
        Harness.launch();
        assertEquals("cn.fenlador.core.login.LoginActivity", nextScreen());
    }

    // After the launch a user who signed in on an earlier run goes to the main screen (showGuidePagesOnce covers the signed-out route)
    @Test
    public void routeAfterLaunch() throws Exception {
        Harness.signIn("13800000061", "小六");
        Harness.launch();
        assertEquals("cn.fenlador.core.main.MainActivity", nextScreen());
    }

    // An enen:// link on a first run opens the launch; once set up, a signed-out user gets the login screen
    @Test
    public void openExternalLink() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("enen://apppage/user/visitor"));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity router = Harness.start(link);
        assertTrue(router.isFinishing());
        assertEquals(LaunchActivity.class.getName(), nextScreen());
        assertEquals("enen://apppage/user/visitor", MTActivityLifecycleCallbacks.getInstance().externalScheme);
        PreferenceUtils.getInstance().saveBoolean("granted_successed", true);
        Harness.start(link);
        assertEquals("cn.fenlador.core.login.LoginActivity", nextScreen());
    }

    // An enen:// link when signed in: the link opens its screen
    @Test
    public void openLinkSignedIn() throws Exception {
        Harness.signIn("13800000071", "小七");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("enen://apppage/user/visitor"));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Harness.start(link);
        assertEquals("cn.fenlador.core.main.visit.VisitorActivity", nextScreen());
    }
}
