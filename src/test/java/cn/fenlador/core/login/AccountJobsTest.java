package cn.fenlador.core.login;

import static cn.fenlador.enen.Harness.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.fenlador.backend.BackendServer;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.PreferenceUtils;
import cn.fenlador.core.api.user.UserApi;
import cn.fenlador.enen.Harness;

/** Sign-in, sign-up and password jobs, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String MAIN = "cn.fenlador.core.main.MainActivity";

    private BackendServer server;
    /** The DeviceId the other client sends (none: a client that sends none). */
    private String device;

    @Before
    public void setUp() throws Exception {
        server = Harness.backend();
    }

    /** First run from the launcher: agree, permissions, guide, to the login screen. */
    private static Activity toLogin() throws Exception {
        Harness.grantAll();
        Harness.launch();
        Harness.tap("btn_agree");
        Harness.until("the guide", () -> Harness.screen().contains("btn_enter"));
        Harness.swipe(Harness.view("vp_guide"));
        Harness.tap("btn_enter");
        return Harness.next();
    }

    /** Another client of the back end (as a second phone would call it); returns the answer's JSON text. */
    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (device != null) c.setRequestProperty("DeviceId", device);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** An account registered from another phone, with a password. */
    private void register(String mobile, String password) throws Exception {
        post("api/user/sendVericode", "{\"Mobile\":\"" + mobile + "\",\"BizType\":\"1\"}");
        post("api/user/signUp", "{\"Mobile\":\"" + mobile + "\",\"VerificationCode\":\"" + server.lastSmsCode(mobile)
                + "\",\"NickName\":\"老用户" + mobile.substring(7) + "\",\"Gender\":\"0\",\"Birthday\":\"1995-05-05\",\"Password\":\""
                + com.fenlador.cache.util.MD5Util.getMD5(password) + "\"}");
    }

    private static String nextScreen() {
        Harness.until("an activity to start", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static void signInWithPassword(String mobile, String password) {
        Harness.tap("btn_login_type");
        Harness.type("edt_phone_num", mobile);
        Harness.type("edt_password", password);
        Harness.tap("btn_commit");
    }

    /** On the login screen: this mobile, get the code; waits for the code screen. */
    private static void askCode(String mobile) throws Exception {
        Harness.type("edt_phone_num", mobile);
        Harness.tap("btn_commit");
        Harness.next();
        Harness.untilShown("验证码已发送至 " + mobile);
    }

    // Sign in with phone and password
    @Test
    public void signInWithPhoneAndPassword() throws Exception {
        register("13800000011", "secret1");
        toLogin();
        signInWithPassword("13800000011", "secret1");
        assertEquals(MAIN, nextScreen());
        assertEquals("老用户0011", LoginUserManager.getInstance().getUserInfo().NickName);
        assertTrue(cn.fenlador.core.prefs.AppPrefs.isLoggedIn());
    }

    // Password sign-in mistakes: a short password is not sent; a wrong one shows the back end's reason and stays
    @Test
    public void passwordRules() throws Exception {
        register("13800000012", "secret1");
        toLogin();
        signInWithPassword("13800000012", "12345");
        assertEquals("密码长度不能小于6位", ShadowToast.getTextOfLatestToast());
        Harness.type("edt_password", "wrong99");
        Harness.tap("btn_commit");
        Harness.until("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Harness.top() instanceof LoginActivity);
        assertFalse(cn.fenlador.core.prefs.AppPrefs.isLoggedIn());
    }

    // Password sign-in on another phone: an account last used on another device must sign in by SMS code
    @Test
    public void newDeviceNeedsSmsCode() throws Exception {
        device = "another-phone";
        register("13800000013", "secret1");
        toLogin();
        signInWithPassword("13800000013", "secret1");
        assertEquals(LoginByVerificationActivity.class.getName(), nextScreen());
        assertEquals("登录设备发生变化，请使用验证码登录", ShadowToast.getTextOfLatestToast());
        assertFalse(cn.fenlador.core.prefs.AppPrefs.isLoggedIn());
    }

    // Sign in with an SMS code (a wrong code first)
    @Test
    public void signInWithSmsCode() throws Exception {
        register("13800000021", "secret1");
        toLogin();
        assertEquals("获取验证码", ((TextView) Harness.view("btn_commit")).getText().toString());
        assertFalse(Harness.screen().contains("#edt_pwd"));
        askCode("13800000021");
        String code = server.lastSmsCode("13800000021");
        Harness.type("verify_code", code.equals("1111") ? "2222" : "1111");
        Harness.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(Harness.top() instanceof LoginByVerificationActivity);
        Harness.type("verify_code", code);
        assertEquals(MAIN, nextScreen());
        assertEquals("老用户0021", LoginUserManager.getInstance().getUserInfo().NickName);
    }

    // A new number signs up by SMS code and completes the profile (an empty and a taken nickname first), with an avatar from the album
    @Test
    public void registerAndCompleteProfile() throws Exception {
        register("13800000032", "secret1");
        toLogin();
        askCode("13800000031");
        Harness.type("verify_code", server.lastSmsCode("13800000031"));
        assertTrue(Harness.next() instanceof CompleteUserInfoActivity);
        Harness.tap("txv_girl");
        Harness.tap("btn_commit");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        Harness.type("edt_nick_name", "老用户0032");
        Harness.tap("btn_commit");
        Harness.until("the refusal", () -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Harness.top() instanceof CompleteUserInfoActivity);
        // the avatar: a picture of the album, cropped
        Harness.photo("me.png", 80, 60);
        Harness.tap("iv_head");
        Harness.pickAlbumPicture();
        Harness.tap("tv_nav_right");
        Harness.until("the avatar chosen", () -> Harness.top() instanceof CompleteUserInfoActivity);
        Harness.type("edt_nick_name", "小新");
        Harness.tap("btn_commit");
        assertEquals(MAIN, nextScreen());
        assertEquals("小新", LoginUserManager.getInstance().getUserInfo().NickName);
        String avatar = (String) server.account("13800000031").get("Avatar");
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "files/upload/"));
        assertTrue(new URL(avatar).openStream().readAllBytes().length > 0);
        assertTrue(post("api/user/signIn", "{\"Mobile\":\"13800000031\",\"SignInType\":\"1\",\"Password\":\"x\"}").contains("未设置密码"));
    }

    // The sign-up's age rule (the profile's birthday picker refuses under 18): the age counts whether this year's birthday has come
    @Test
    public void ageCountsTheBirthday() {
        java.util.Calendar birthday = java.util.Calendar.getInstance();
        birthday.add(java.util.Calendar.YEAR, -18);
        assertEquals(18, cn.fenlador.baselib.utils.time.DateUtil.getAge(birthday));
        birthday.add(java.util.Calendar.DAY_OF_MONTH, 1);
        assertEquals(17, cn.fenlador.baselib.utils.time.DateUtil.getAge(birthday));
    }

    // WeChat sign-in: without WeChat the app says so; with it, the request goes to WeChat, and a refusal brings the user back
    @Test
    public void signInWithWeChat() throws Exception {
        toLogin();
        Harness.tap("btn_wx_login");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        Shadows.shadowOf(Harness.app().getPackageManager()).installPackage(weChat);
        Harness.tap("btn_wx_login");
        Harness.until("the request to WeChat", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toWeChat = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("login", toWeChat.getStringExtra("_wxapi_basereq_transaction"));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // WeChat answers through the app's entry: the user refused, no code
        cn.fenlador.enen.wxapi.WXEntryActivity entry = (cn.fenlador.enen.wxapi.WXEntryActivity) Harness.start(
                new Intent(Harness.app(), cn.fenlador.enen.wxapi.WXEntryActivity.class));
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp refused = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        refused.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_AUTH_DENIED;
        refused.transaction = "login";
        entry.onResp(refused);
        Harness.idle();
        assertTrue(Harness.top() instanceof LoginActivity);
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(cn.fenlador.core.prefs.AppPrefs.isLoggedIn());
    }

    // The carrier's one-tap service refuses the number, so the one-tap button stays hidden
    @Test
    public void oneTapSignIn() throws Exception {
        toLogin();
        assertFalse(Harness.screen().contains("btn_quick_pass"));
        assertTrue(Harness.screen().contains("btn_wx_login"));
    }

    // Choose a phone region code from the back end's list
    @Test
    public void chooseRegionCode() throws Exception {
        toLogin();
        Harness.tap("txv_code");
        Harness.untilShown("日本");
        tapText("日本");
        assertEquals("81", ((TextView) Harness.view("txv_code")).getText().toString());
        assertEquals("81", cn.fenlador.baselib.widget.RegionCodeCache.INSTANCE.getRegionCode());
    }

    // Reset a forgotten password by SMS code, then sign in with it
    @Test
    public void resetPassword() throws Exception {
        register("13800000081", "oldpass1");
        toLogin();
        Harness.tap("btn_login_type");
        Harness.type("edt_phone_num", "13800000081");
        Harness.tap("btn_forget_pwd");
        Activity forget = Harness.next();
        Harness.tap("btn_commit");
        Harness.untilShown("验证码已发送至");
        Harness.type("verify_code", server.lastSmsCode("13800000081"));
        Harness.untilShown("重置密码");
        Harness.type("edt_password", "newpass2");
        Harness.tap("btn_commit");
        Harness.until("the reset", forget::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Harness.top() instanceof LoginActivity);
        Harness.type("edt_password", "newpass2");
        Harness.tap("btn_commit");
        assertEquals(MAIN, nextScreen());
    }

    // Signed in elsewhere, the next call's 8100 brings the login screen with the reason
    @Test
    public void loggedOutByServer() throws Exception {
        register("13800000091", "secret1");
        toLogin();
        signInWithPassword("13800000091", "secret1");
        assertEquals(MAIN, nextScreen());
        post("api/user/signIn", "{\"Mobile\":\"13800000091\",\"SignInType\":\"1\",\"Password\":\""
                + com.fenlador.cache.util.MD5Util.getMD5("secret1") + "\"}");
        UserApi.getMySelfInfo().subscribeWith(new ApiSubscriber<Object>() {});
        Activity login = Harness.next();
        assertTrue(login instanceof LoginActivity);
        Harness.untilShown("登录状态已失效，请重新登录");
        assertFalse(LoginUserManager.getInstance().isUserLogin());
        assertFalse(cn.fenlador.core.prefs.AppPrefs.isLoggedIn());
    }

    // The IM puts the account out when it logs in on another device: the login screen says why
    @Test
    public void kickedOutByIm() throws Exception {
        Harness.signIn("13800000092", "小九");
        String me = LoginUserManager.getInstance().getCurrentUserId();
        com.netease.nimlib.Cloud.loginElsewhere(me);
        Activity login = Harness.next();
        assertTrue(login instanceof LoginActivity);
        Harness.untilShown("你的账号在其他设备登录，你已被下线");
        assertFalse(LoginUserManager.getInstance().isUserLogin());
    }

    // A developer switches the API environment; the app restarts from the launcher
    // (the login screen hides its developer button in a build that is not debuggable, as under test: opened by its intent)
    @Test
    public void switchApiEnvironment() throws Exception {
        assertFalse(toLogin().findViewById(cn.fenlador.core.R.id.btn_dev_switch).isShown());
        Harness.start(new Intent(Harness.app(), cn.fenlador.core.develop.DevelopActivity.class));
        Harness.tap("dlApiAddress");
        Harness.untilShown("灰度环境");
        tapText("灰度环境");
        Harness.until("the restart", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent restart = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.fenlador.core.launch.LaunchActivity", restart.getComponent().getClassName());
        assertEquals("uat", PreferenceUtils.getInstance().getString("KEY_API_ENV", ""));
    }
}
