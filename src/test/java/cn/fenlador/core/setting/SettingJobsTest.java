/*
 * Drives the settings screen and the screens under it through Robolectric, as a signed-in user
 * would, against the back end that Harness.backend() returns. Each test then checks what the
 * screens show, and what the back end's account record or the local preferences hold afterward.
 * Most tests start from openSettings, which signs in, opens the Mine tab and waits for its profile
 * load before it taps the settings button. The helpers switchAndReopen, checked and toast carry
 * the save-then-reload checks. account() always looks up MOBILE's record, so after a number change
 * that lookup comes back null, as changePhone asserts. certify posts an ID-photo application
 * straight to the back end and has it reviewed, for tests that need a verified user without
 * walking the verification screens.
 */
package cn.fenlador.core.setting;

import static cn.fenlador.enen.Harness.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import cn.fenlador.backend.BackendServer;
import cn.fenlador.baselib.utils.FileUtils;
import cn.fenlador.baselib.utils.PreferenceUtils;
import cn.fenlador.core.login.LoginActivity;
import cn.fenlador.core.main.MainActivity;
import cn.fenlador.core.setting.account.ChangePhoneBindActivity;
import cn.fenlador.core.setting.adolescentmodel.OpenedAdolescentActivity;
import cn.fenlador.core.setting.password.ResetPasswordActivity;
import cn.fenlador.core.webpage.WebViewActivity;
import cn.fenlador.enen.Harness;

/** The settings, account security and compliance jobs, each run as a user from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * The number every test signs in with; account() and the hub's shown number both depend on it.
     */
    private static final String MOBILE = "13800138000";
    /**
     * Fetched anew before each test by setUp; the tests use it to read account records, SMS codes
     * and call counts, and to publish versions and reviews.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.backend();
    }

    /** Signed in on the main screen, then Mine → settings. */
    private void openSettings() throws Exception {
        Harness.signIn(MOBILE, "小明");
        // The count of profile loads so far, taken before the tab is tapped, so that
        // Harness.loaded can wait for one load beyond it.
        int loads = BackendServer.get().calls("api/user/getMySelfInfo");
        tapText("我的");
        // the Mine tab's load of my info, when it comes late, would overwrite what a settings screen has just saved
        Harness.loaded("api/user/getMySelfInfo", loads);
        // The settings button lives on the Mine tab, so that tab must be showing first.
        Harness.tap("btn_setting");
        assertTrue(Harness.next() instanceof SettingActivity);
    }

    /** Opens the screen of this settings row, sets its switches (change), then back and opens it again. */
    private static void switchAndReopen(String item, Runnable change) throws Exception {
        // Both opens go through the same row and Harness.follow, so the second screen is a fresh
        // instance that must read back what the first one saved.
        Harness.tap(item);
        Harness.follow();
        change.run();
        Harness.back();
        Harness.tap(item);
        Harness.follow();
    }

    /**
     * Throws ClassCastException if the named view is not a Checkable, such as a plain TextView.
     */
    private static boolean checked(String idName) {
        return ((android.widget.Checkable) Harness.view(idName)).isChecked();
    }

    /**
     * Returns the back end's current record for MOBILE, read again on each call, so it reflects
     * saves made after any earlier call.
     */
    private Map<String, Object> account() {
        return server.account(MOBILE);
    }

    /**
     * Walks the view tree depth first, testing each view before its children. It returns the first
     * match, which may be the root itself, or null if no view in the tree is of the type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void openSettingsShowsRows() throws Exception {
        // Open settings
        openSettings();
        String screen = Harness.screen();
        for (String row : new String[]{"账号与安全", "青少年模式", "隐私设置", "新消息通知", "清除缓存", "关于我们", "退出登录"})
            assertTrue(row, screen.contains(row));
    }

    @Test
    public void accountSecurityHub() throws Exception {
        // Account security hub
        openSettings();
        Harness.tap("item_account");
        Harness.follow();
        String screen = Harness.screen();
        // The hub shows the bound number in full, unlike the masked form it shows after a change.
        assertTrue(screen, screen.contains("更换手机号") && screen.contains(MOBILE));
        assertTrue(screen, screen.contains("未认证") && screen.contains("设置登录密码") && screen.contains("注销账号"));
        // without real-name status the write-off screen says what it needs and offers no application
        Harness.tap("item_write_off");
        Harness.next();
        screen = Harness.screen();
        assertTrue(screen, screen.contains("注销账号需先绑定手机号并完成实名认证") && !screen.contains("申请"));
    }

    @Test
    public void changePhone() throws Exception {
        // Bind or change my phone number
        openSettings();
        Harness.tap("item_account");
        Harness.follow();
        Harness.tap("item_account");
        assertTrue(Harness.next() instanceof ChangePhoneBindActivity);
        // The new number must differ from MOBILE so the back end keeps a separate last code for
        // it.
        Harness.type("account_newphone_et", "13912345678");
        Harness.tap("get_verify_code");
        // the screen's answer to the send (its toast), before the confirm's answer is awaited
        Harness.until("the code", () -> Harness.app().getString(cn.fenlador.core.R.string.verifycode_sended).equals(toast()));
        // Types a code that is sure to be wrong: if the last code sent was 0000 it types 1111,
        // otherwise 0000.
        Harness.type("verify_code", "0000".equals(server.lastSmsCode("13912345678")) ? "1111" : "0000");
        Harness.tap("confirm");
        // Confirm opens a dialog, and the request goes out only after its positive button is
        // tapped.
        Harness.tap("md_buttonDefaultPositive");
        Harness.until("the answer", () -> "验证码错误或已过期".equals(toast()));
        // After the rejected code the account is still under the old number.
        assertEquals(MOBILE, account().get("Mobile"));
        Harness.type("verify_code", server.lastSmsCode("13912345678"));
        Harness.tap("confirm");
        Harness.tap("md_buttonDefaultPositive");
        // The hub masks the new number down to its last four digits: 13912345678 shows as *** ****
        // 5678.
        Harness.until("the hub", () -> Harness.screen().contains("*** **** 5678"));
        assertEquals("修改成功", toast());
        // After the change, the record is found only under the new number.
        assertNull(account());
        assertNotNull(server.account("13912345678"));
    }

    @Test
    public void setPassword() throws Exception {
        // Set or change my password
        openSettings();
        Harness.tap("item_account");
        Harness.follow();
        Harness.tap("item_change_pwd");
        assertTrue(Harness.next() instanceof ResetPasswordActivity);
        Harness.type("etNewPassword", "abc123");
        // The two entries differ by their last character, so the screen answers with the mismatch
        // toast.
        Harness.type("etNewPasswordAgain", "abc124");
        Harness.tap("tvConfirm");
        assertEquals("两次输入的密码不一致", toast());
        Harness.type("etNewPasswordAgain", "abc123");
        Harness.tap("tvConfirm");
        // Waits for the hub to show 修改登录密码, which this test takes as the sign that the password
        // was set.
        Harness.untilShown("修改登录密码");
        assertEquals("设置成功", toast());
        assertEquals("1", account().get("IsSetPassword"));
    }

    @Test
    public void privacySwitches() throws Exception {
        // Choose privacy switches
        openSettings();
        switchAndReopen("item_privacy", () -> {
            // each switch beside its label; each saves behind a loading dialog
            Harness.tapIn("访问他人主页不留痕迹", "sw_visit");
            // The loading dialog is its own window. Once the top window is the activity's decor
            // view again, that dialog has closed and the second switch can be tapped.
            Harness.until("the first saved", () -> Harness.topWindow() == Harness.top().getWindow().getDecorView());
            Harness.tapIn("房间榜单隐身", "sw_room_rank");
            // Waits for both saves: the Privacy map holds exactly two entries and no dialog is
            // left on top.
            Harness.until("saved", () -> ((Map<?, ?>) account().get("Privacy")).size() == 2 && Harness.topWindow() == Harness.top().getWindow().getDecorView());
            assertEquals("1", String.valueOf(((Map<?, ?>) account().get("Privacy")).get("VisitHidden")));
            assertEquals("1", String.valueOf(((Map<?, ?>) account().get("Privacy")).get("RoomRankHidden")));
        });
        // The reopened screen loads the switches from the back end after it opens, so the check
        // waits for sw_visit to turn on.
        Harness.until("loaded", () -> checked("sw_visit"));
        // A switch that was never tapped must come back off.
        assertFalse(checked("sw_show_room"));
    }

    @Test
    public void notificationSwitches() throws Exception {
        // Choose message-notification switches
        openSettings();
        switchAndReopen("item_notification", () -> {
            Harness.tapIn("接收新消息通知", "switchNewMessageNotify");
            Harness.tapIn("振动", "switchNewMessageVibrate");
            // These switches save locally the moment they are tapped. The default of true passed
            // to getBoolean means that reading false proves a false was stored.
            assertFalse(PreferenceUtils.getInstance().getBoolean("NewMessageNotification", true));
            assertFalse(PreferenceUtils.getInstance().getBoolean("Vibrate", true));
            // Voice was never tapped, so it must still read its default.
            assertTrue(PreferenceUtils.getInstance().getBoolean("Voice", true));
        });
        // The reopened screen reads the same preferences, so the tapped switch comes back off
        // while the untouched sound switch stays on.
        assertFalse(checked("switchNewMessageNotify"));
        assertTrue(checked("switchNewMessageSound"));
    }

    @Test
    public void adolescentMode() throws Exception {
        // Turn adolescent (youth) mode on or off
        openSettings();
        Harness.tap("item_adolescent");
        Harness.follow();
        Harness.tap("btn_open");
        Harness.next();
        // Typing four digits moves the screen on to the confirm step without any tap, and the test
        // waits for its 确认密码 label.
        Harness.type("et_password", "1234");
        Harness.untilShown("确认密码");
        // A confirm entry that differs from the first produces the mismatch toast, and the test
        // then types the matching one.
        Harness.type("et_password", "1243");
        assertEquals("密码输入不一致，请重新输入", toast());
        Harness.type("et_password", "1234");
        assertTrue(Harness.next() instanceof OpenedAdolescentActivity);
        assertEquals("1", account().get("ChildMode"));
        Harness.back();
        // Back from the opened-mode screen does not leave it, which is why btn_close can still be
        // tapped there.
        assertTrue(Harness.top() instanceof OpenedAdolescentActivity);
        Harness.tap("btn_close");
        Harness.next();
        // A wrong password gets an answer from the back end, so the test waits for the toast
        // instead of reading it at once.
        Harness.type("et_password", "9999");
        Harness.until("the answer", () -> "密码错误".equals(toast()));
        Harness.type("et_password", "1234");
        // The right password closes the mode and returns to the main screen, with ChildMode reset
        // to 0.
        assertTrue(Harness.next() instanceof MainActivity);
        assertEquals("0", account().get("ChildMode"));
    }

    @Test
    public void clearCache() throws Exception {
        // Clear the cache
        File images = new File(FileUtils.glideCacheImagePath());
        // Creates one 300 KiB file in the image cache before the screen opens, so the size it
        // computes includes that file.
        images.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(images, "a.0"))) {
            out.write(new byte[300 * 1024]);
        }
        openSettings();
        // 300 × 1024 = 307200 bytes, which is 307200 / 1048576 ≈ 0.293 MB, shown as 0.29M.
        Harness.untilShown("0.29M");
        Harness.tap("item_clear_cache");
        Harness.tap("md_buttonDefaultPositive");
        Harness.untilShown("0.00M");
        // Clearing removes the file, and the size row then reads 0.00M.
        assertEquals(0, images.listFiles().length);
    }

    @Test
    public void aboutUs() throws Exception {
        // About us
        openSettings();
        Harness.tap("item_about");
        Harness.follow();
        Harness.tap("item_user_agreement");
        Activity web = Harness.next();
        assertTrue(web instanceof WebViewActivity);
        // WebViewActivity's WebView is found by type anywhere under the window's decor view, so no
        // view id is needed.
        android.webkit.WebView page = find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        // Checks only the URL's path ending, so the base address the page is served from does not
        // matter.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/Basic/UserProtocol/index.html"));
    }

    @Test
    public void checkUpdate() throws Exception {
        // Check for and install an app update
        openSettings();
        Harness.tap("item_about");
        Harness.follow();
        Harness.tap("item_check_update");
        // No newer version has been published yet, so the first check answers that the app is up
        // to date.
        Harness.until("the answer", () -> "已是最新版本".equals(toast()));
        // Registers the download provider's package before the update is published and the
        // dialog's download starts.
        downloadService();
        // Publishes version code 2 with its download address and notes; the false marks the update
        // as not forced.
        server.publishVersion(2, "1.1.0", server.baseUrl() + "download/enen_1.1.0.apk", false, "修复了一些问题");
        Harness.tap("item_check_update");
        Harness.untilShown("修复了一些问题");
        Harness.tap("md_buttonDefaultPositive");
        Harness.untilShown("正在下载安装包，请稍候");
        DownloadManager dm = (DownloadManager) Harness.app().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = Shadows.shadowOf(dm);
        // Exactly one download request was handed to the DownloadManager.
        assertEquals(1, shadow.getRequestCount());
    }

    @Test
    public void forcedUpdateDownloadStaysOnBack() throws Exception {
        // A forced update's download dialog is not closed by the back key
        openSettings();
        Harness.tap("item_about");
        Harness.follow();
        downloadService();
        // Same as in checkUpdate, but with the forced flag set to true.
        server.publishVersion(2, "1.1.0", server.baseUrl() + "download/enen_1.1.0.apk", true, "必须更新");
        Harness.tap("item_check_update");
        Harness.untilShown("必须更新");
        tapText("立即更新");
        Harness.untilShown("正在下载安装包，请稍候");
        Harness.back();
        // After the back key the download dialog's text must still be on screen.
        assertTrue(Harness.screen(), Harness.screen().contains("正在下载安装包，请稍候"));
    }

    /** Installs the device's download service. */
    private static void downloadService() {
        android.content.pm.PackageInfo downloads = new android.content.pm.PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        // Robolectric's package manager only knows packages that a test installs, so this adds the
        // download provider's package by name.
        Shadows.shadowOf(Harness.app().getPackageManager()).installPackage(downloads);
    }

    @Test
    public void realNameAuth() throws Exception {
        // Verify my real identity (real-name authentication): the Alipay path, then the ID-photo path and the review
        openSettings();
        Harness.tap("item_account");
        Harness.follow();
        Harness.tap("item_auth_status");
        Harness.next();
        Harness.type("et_username", "张三");
        // A 17-digit number is rejected by its format; the 18-digit one typed next passes.
        Harness.type("et_identity", "11010119900307123");
        Harness.tap("nextstep");
        Harness.until("the answer", () -> "身份证号格式不正确".equals(toast()));
        Harness.type("et_identity", "110101199003071234");
        Harness.tap("nextstep");
        // the face check runs in the Alipay app, opened with the back end's certify address
        Harness.until("Alipay", () -> Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent alipay = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("alipays", alipay.getData().getScheme());
        // The name has already been saved by the time Alipay opens.
        assertEquals("张三", account().get("TrueName"));
        // the ID-photo path: front, back and hand-held photos from the album, uploaded; then the back office's review
        Harness.photo("id.png", 86, 54);
        Harness.tap("ll_auth_select");
        Harness.tapText("身份证认证");
        for (String slot : new String[]{"fl_front", "fl_back", "fl_hand"}) Harness.albumPhoto(slot);
        int before = server.calls("api/user/getMySelfInfo");
        Harness.tap("tvConfirm");
        Harness.next();
        // IsAuth is 2 while the application awaits review.
        Harness.until("the application", () -> "2".equals(account().get("IsAuth")));
        // the Mine tab reloads my info on the application's event: it comes in before the review
        Harness.loaded("api/user/getMySelfInfo", before);
        // The review passes only after the profile reload has landed; otherwise a late load could
        // overwrite the reviewed state.
        assertTrue(server.reviewCertify(MOBILE, true));
        int loads = server.calls("api/user/getMySelfInfo");
        // Three back presses return to the main screen; switching tabs then triggers a new load of
        // my info.
        Harness.back();
        Harness.back();
        Harness.back();
        tapText("首页");
        tapText("我的");
        // the Mine tab's load of my info after the review
        Harness.loaded("api/user/getMySelfInfo", loads);
        assertTrue(cn.fenlador.baselib.manager.LoginUserManager.getInstance().isAuth());
        Harness.tap("btn_setting");
        Harness.next();
        Harness.tap("item_account");
        Harness.follow();
        // The hub masks the ID number, keeping the first three and last four of its 18 digits.
        assertTrue(Harness.screen(), Harness.screen().contains("110***********1234"));
    }


    /** The ID-photo application as the signed-in user's client sends it, then the back office's verdict. */
    private void certify(boolean pass) throws Exception {
        // Sends the same fields as the ID-photo screen, with the signed-in user's token and fixed
        // upload paths.
        String body = "{\"AccessToken\":\"" + cn.fenlador.baselib.manager.LoginUserManager.getInstance().getAccessToken()
                + "\",\"TrueName\":\"张三\",\"CertNo\":\"110101199003071234\",\"CertImgFront\":\"upload/f.jpg\","
                + "\"CertImgBacked\":\"upload/b.jpg\",\"CertImgInHand\":\"upload/h.jpg\"}";
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "api/user/userCertifyApply").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The reply must contain the quoted string 8000 before the review is asked for.
        assertTrue(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("\"8000\""));
        // The verdict is applied to MOBILE's account, so the app sees it on its next profile load.
        assertTrue(server.reviewCertify(MOBILE, pass));
    }

    @Test
    public void bindQqRefused() throws Exception {
        // Bind or unbind WeChat / QQ to the account [unreachable: opened by its intent]
        Harness.signIn(MOBILE, "小明");
        Intent intent = new Intent(Harness.app(), cn.fenlador.core.setting.activity.BindThirdAccountActivity.class);
        // With type false the screen binds QQ; the copy made later sets type true for WeChat.
        Harness.start(intent.putExtra("type", false).putExtra("isBind", false));
        Harness.tap("tvBindWeChatOrQQ");
        assertEquals("QQ登录与分享不可用", toast());
        Harness.back();
        Harness.start(new Intent(intent).putExtra("type", true));
        Harness.tap("tvBindWeChatOrQQ");
        assertEquals("检测到您手机未安装微信", toast());
        // Neither refused bind stored an id; QqOpenId stays empty.
        assertEquals("", account().get("QqOpenId"));
    }

    @Test
    public void writeOff() throws Exception {
        // Delete (write off) my account: the phone check, three ID photos uploaded, the application, signed out
        Harness.signIn(MOBILE, "小明");
        // Runs before the Mine tab opens, so that tab's first profile load already sees the
        // verified user.
        certify(true);
        tapText("我的");
        Harness.until("the profile", () -> cn.fenlador.baselib.manager.LoginUserManager.getInstance().isAuth());
        Harness.tap("btn_setting");
        Harness.next();
        Harness.tap("item_account");
        Harness.follow();
        Harness.tap("item_write_off");
        Harness.next();
        assertTrue(Harness.screen(), Harness.screen().contains("小明"));
        // 申请 waits for the agreement
        Harness.tap("btn_apply");
        assertNull(Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Harness.tap("cb_agree");
        Harness.tap("btn_apply");
        Harness.next();
        // A number other than the bound one is refused once the code is asked for.
        Harness.type("edt_mobile_writeoff", "13900000000");
        Harness.tap("txv_get_verify_code");
        Harness.until("the answer", () -> "请输入当前绑定的手机号".equals(toast()));
        Harness.type("edt_mobile_writeoff", MOBILE);
        Harness.tap("txv_get_verify_code");
        // Waits until the back end has recorded a code for MOBILE, then types that code.
        Harness.until("the code", () -> server.lastSmsCode(MOBILE) != null);
        Harness.type("edt_code", server.lastSmsCode(MOBILE));
        Harness.tap("btn_next");
        assertTrue(Harness.next() instanceof cn.fenlador.core.setting.writeoff.WriteOffAuthActivity);
        Harness.tap("btn_apply");
        // Applying without photos names the first missing one and leaves DeleteApplied at 0.
        assertEquals("请上传身份证正面照", toast());
        assertEquals("0", account().get("DeleteApplied"));
        Harness.photo("id.png", 86, 54);
        for (String slot : new String[]{"fl_front", "fl_back", "fl_hand"}) Harness.albumPhoto(slot);
        Harness.tap("btn_apply");
        Harness.tap("md_buttonDefaultPositive");
        // A confirmed application signs the user out to the login screen and sets DeleteApplied.
        assertTrue(Harness.next() instanceof LoginActivity);
        assertEquals("1", account().get("DeleteApplied"));
    }

    @Test
    public void chatRoomAnimationSettings() throws Exception {
        // Chat-room animation settings [unreachable: opened by its intent]
        Harness.signIn(MOBILE, "小明");
        Intent intent = new Intent(Harness.app(), cn.fenlador.core.setting.activity.ChatRoomGeneralSettingsActivity.class);
        Harness.start(intent);
        Harness.tapIn("砸蛋动画", "switchHitEggAnimation");
        // The switch saves locally; passing false as the default means that reading true proves a
        // true was stored.
        assertTrue(PreferenceUtils.getInstance().getBoolean("ChatRoomSettingsHitEggAnimation", false));
        Harness.back();
        Harness.start(intent);
        // The restarted screen reads the stored values back: the tapped switch is on and the
        // untouched one is off.
        assertTrue(checked("switchHitEggAnimation"));
        assertFalse(checked("switchChatRoomRewardAnimation"));
    }

    @Test
    public void phoneAccountPage() throws Exception {
        // Phone-account page (old) [unreachable: opened by its intent]
        Harness.signIn(MOBILE, "小明");
        // Opened through the activity's static start, with the number as its argument.
        cn.fenlador.core.setting.account.PhoneAccountActivity.start(Harness.top(), MOBILE);
        Harness.next();
        assertTrue(Harness.screen(), Harness.screen().contains("138"));
        Harness.tap("account_phone");
        assertTrue(Harness.next() instanceof ChangePhoneBindActivity);
        // The change-phone screen opened from this page shows 确认改绑.
        assertTrue(Harness.screen().contains("确认改绑"));
    }

    @Test
    public void logout() throws Exception {
        // Log out
        openSettings();
        Harness.tap("btn_logout");
        Harness.tap("md_buttonDefaultPositive");
        assertTrue(Harness.next() instanceof LoginActivity);
        // Confirming logout signs out to the login screen and marks the account offline on the
        // back end.
        assertEquals("0", account().get("Online"));
    }
}
