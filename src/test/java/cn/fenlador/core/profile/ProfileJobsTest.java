package cn.fenlador.core.profile;

import static cn.fenlador.enen.Harness.tapText;
import static com.fenlador.timeline.TimelineJobsTest.circle;
import static com.fenlador.timeline.TimelineJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.enen.Harness;

/** Profile jobs, run from the app's start against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /** Signed in; the other user's home page opened from their post in the circle feed. */
    public static String[] homePage() throws Exception {
        Harness.backend();
        String[] other = user("13800000002", "小雨");
        Harness.api("api/user/updateUserSign", other[1], "Sign", "爱爬山的女孩");
        com.fenlador.timeline.TimelineJobsTest.post(other, "今天去爬山了");
        Harness.signIn("13800000001", "阿明");
        circle();
        Harness.untilShown("今天去爬山了");
        tapText("今天去爬山了");
        Harness.next();
        Harness.untilShown("小雨");
        Harness.tap("iv_avatar");
        Harness.next();
        Harness.untilShown("爱爬山的女孩");
        return other;
    }

    /** The Mine tab, with my nickname shown. */
    static void mine() throws Exception {
        Harness.backend();
        Harness.signIn("13800000001", "阿明");
        tapText("我的");
        Harness.untilShown("阿明");
    }

    @Test // View a user's home page: hers offers chat and follow; the room she is in shows, and a tap enters it
    public void viewHomePage() throws Exception {
        String[] other = homePage();
        assertEquals("小雨", ((TextView) Harness.view("txvUserName")).getText().toString());
        assertTrue(Harness.screen().contains("私聊") && !Harness.screen().contains("编辑资料") && !Harness.screen().contains("发布动态"));
        Harness.api("api/user/userCertifyApply", other[1], "TrueName", "小雨", "CertNo", "11010119980520123X", "CertImgFront", "a",
                "CertImgBacked", "b", "CertImgInHand", "c");
        cn.fenlador.backend.BackendServer.get().reviewCertify("13800000002", true);
        Harness.api("api/chatroom/openChatroom", other[1], "TabId", "2", "RoomName", "山顶茶话会");
        Harness.back();
        Harness.tap("iv_avatar");
        Harness.next();
        Harness.untilShown("山顶茶话会");
        Harness.tap("cl_chat_room");
        Harness.until("the room to open", () -> Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("cn.fenlador.chatroom.ChatRoomRouterActivity",
                Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test // Follow from a profile
    public void followFromProfile() throws Exception {
        String[] other = homePage();
        Harness.tap("btn_follow");
        Harness.until("followed", () -> "已关注".contentEquals(((TextView) Harness.view("btn_follow")).getText()));
        assertEquals("阿明", Harness.api("api/relation/getFanUserList", other[1]).getAsJsonArray().get(0).getAsJsonObject().get("NickName").getAsString());
    }

    @Test // Edit my profile: the nickname and the signature
    public void editNickname() throws Exception {
        mine();
        Harness.tap("cl_header");
        Harness.next();
        Harness.untilShown("阿明");
        // my own page offers editing and publishing, not chat or follow
        assertTrue(Harness.screen().contains("发布动态") && !Harness.screen().contains("私聊") && !Harness.screen().contains("btn_follow"));
        Harness.tap("mbtn_edit");
        Harness.next();
        Harness.tap("view_nickname");
        android.app.Activity editor = Harness.next();
        Harness.untilShown("免费");
        Harness.type("etNickname", "");
        Harness.tap("btn_change");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        Harness.type("etNickname", "阿明同学");
        Harness.tap("btn_change");
        tapText("确定修改");
        Harness.until("the nickname saved", () -> Harness.top().getClass().getSimpleName().equals("EditUserInfoActivity"));
        // the editor's result reaches the profile editor, which shows the new nickname
        Shadows.shadowOf(Harness.top()).receiveResult(editor.getIntent(), Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
        Harness.untilShown("阿明同学");
        String token = LoginUserManager.getInstance().getAccessToken();
        assertEquals("阿明同学", Harness.api("api/user/getMySelfInfo", token).getAsJsonObject().get("NickName").getAsString());
        // the signature, in the row under it
        Harness.tap("view_sign");
        Harness.next();
        Harness.type("etSign", "周末去爬山");
        tapText("保存");
        Harness.untilShown("周末去爬山");
        assertEquals("周末去爬山", Harness.api("api/user/getMySelfInfo", token).getAsJsonObject().get("Sign").getAsString());
    }

    @Test // Use the Mine hub: my numbers, then my fans list
    public void mineHub() throws Exception {
        Harness.backend();
        String[] other = user("13800000002", "小雨");
        Harness.signIn("13800000001", "阿明");
        Harness.api("api/relation/followUser", other[1], "TargetUserId", LoginUserManager.getInstance().getCurrentUserId());
        tapText("我的");
        Harness.until("one fan", () -> "1".contentEquals(((TextView) Harness.view("txv_fans_count")).getText()));
        Harness.tap("cl_fans");
        Harness.next();
        Harness.untilShown("小雨");
    }

    @Test // Keep my own profile fresh: a change made elsewhere shows when Mine comes back
    public void profileFresh() throws Exception {
        mine();
        Harness.api("api/user/updateUserSign", LoginUserManager.getInstance().getAccessToken(), "Sign", "新签名");
        Harness.api("api/user/updateUserNickName", LoginUserManager.getInstance().getAccessToken(), "NickName", "明明");
        tapText("首页");
        tapText("我的");
        Harness.untilShown("明明");
        assertEquals("明明", LoginUserManager.getInstance().getUserInfo().NickName);
    }

    @Test // Open my guild page
    public void guildPage() throws Exception {
        mine();
        String guild = cn.fenlador.backend.BackendServer.get().createGuild("13800000001", "星光公会");
        Harness.tap("cl_header");
        Harness.next();
        Harness.untilShown("星光公会");
        Harness.tap("txv_guild");
        assertEquals("WebViewActivity", Harness.next().getClass().getSimpleName());
        Harness.until("the guild page", () -> String.valueOf(Shadows.shadowOf((android.webkit.WebView) Harness.view("web_view")).getLastLoadedUrl())
                .endsWith("/Guild/index.html?guildId=" + guild));
    }
}
