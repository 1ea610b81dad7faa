/*
 * Tests web pages, routed schemes and sharing by driving the app through Harness against a local
 * back end, with a new back end and a room set up before each test. Each test reaches the main
 * screen past its start pop-ups, then goes on by tapping or by an ARouter path, and checks which
 * activity the app started and what address its WebView was told to load. The share tests register
 * the target apps as installed and read back the intent handed to WeChat or the record of the QQ
 * share. The in-app contact test acts as a second user through the IM client, first to write to
 * the signed-in user and then to read the card that user sends.
 */
package cn.fenlador.core.webpage;

import static cn.fenlador.enen.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.Cloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.core.im.msg.attachment.ShareUserCardAttachment;
import cn.fenlador.core.profile.ProfileJobsTest;
import cn.fenlador.core.relations.Peer;

import cn.fenlador.core.main.MainJobsTest;
import cn.fenlador.core.main.Others;

/** Jobs of web pages and the schemes the server sends, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @Before
    public void oneRoom() throws Exception {
        // backend() replaces the server and clears the app's singletons, so it must run before
        // Others.room, whose data would otherwise go to a server that is then stopped.
        backend();
        Others.room("13900000001", "小红", "快乐小屋", "2");
    }

    /** The address the page's WebView was told to load. */
    private static String loaded() {
        // The page may load after a request or a posted task, so the address is polled rather than
        // read at once; it stays null until loadUrl has been called.
        until("the page to load", () -> Shadows.shadowOf((WebView) view("web_view")).getLastLoadedUrl() != null);
        return Shadows.shadowOf((WebView) view("web_view")).getLastLoadedUrl();
    }

    @Test
    public void openH5Page() throws Exception {
        // Open an H5 page (Mine > 财富等级).
        MainJobsTest.mainPastPopUps();
        // Child 3 of the bottom navigation, counting from 0, is the fourth tab, the one the test's
        // comment names Mine.
        touch(((ViewGroup) view("bottom_navigation")).getChildAt(3));
        tap("btn_wealth_level");
        assertEquals("WebViewActivity", next().getClass().getSimpleName());
        // The first loaded() is the assertion message, so a failure prints the address; only the
        // end is compared, leaving the host free.
        assertTrue(loaded(), loaded().endsWith("/Basic/Hierarchy/index.html?viewNavigation=0"));
    }

    @Test
    public void openGameH5() throws Exception {
        // Open a half-screen or game H5 (a server scheme).
        Activity main = MainJobsTest.mainPastPopUps();
        ARouter.getInstance().build("enen://apppage/webpage/game?url=https%3A%2F%2Fgame.example%2Fdice%3Fround%3D2").navigation(main);
        assertEquals("GameWebViewActivity", next().getClass().getSimpleName());
        assertEquals("https://game.example/dice?round=2", loaded());
    }

    @Test
    public void serverScheme() throws Exception {
        // Follow server-driven schemes: an H5 banner address and an app page needing sign-in.
        Activity main = MainJobsTest.mainPastPopUps();
        // A plain https address given to ARouter is expected to open WebViewActivity with that
        // same address, unchanged.
        ARouter.getInstance().build("https://www.example.com/event?id=7").navigation(main);
        assertEquals("WebViewActivity", next().getClass().getSimpleName());
        assertEquals("https://www.example.com/event?id=7", loaded());
    }
    /** The phone has this app installed (the share targets). */
    private static void installed(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        // Once the shadow package manager knows the package, lookups for it succeed as for an
        // installed app.
        Shadows.shadowOf(app().getPackageManager()).installPackage(info);
    }

    @Test
    public void shareToWeChatOrQQ() throws Exception {
        // Share to WeChat, Moments, QQ or Qzone: another user's home page, to WeChat, then to QQ.
        String[] other = ProfileJobsTest.homePage();
        installed("com.tencent.mm");
        installed("com.tencent.mobileqq");
        tap("btn_share");
        tapText("微信");
        assertEquals("ShareActivity", next().getClass().getSimpleName());
        // Peeking leaves the intent queued, so getNextStartedActivity below takes this same one.
        until("WeChat to open", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        android.content.Intent wechat = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        assertEquals("小雨的主页", wechat.getStringExtra("_wxobject_title"));
        assertTrue(wechat.getStringExtra("_wxwebpageobject_webpageUrl").endsWith("/Basic/Share/index.html?userId=" + other[0]));
        tap("btn_share");
        tapText("QQ");
        next();
        // The QQ share is checked through Tencent.lastShare rather than a started intent.
        assertEquals("爱爬山的女孩", com.tencent.tauth.Tencent.lastShare.getString("summary"));
    }

    /** The user card this peer has received from me, if any. */
    private static ShareUserCardAttachment cardTo(Peer peer, String me) {
        List<IMMessage> got = new ArrayList<>();
        // The empty message for session me at time 0 is the query's anchor; up to 100 messages are
        // asked for, run as the peer by Cloud.actAs.
        Cloud.actAs(peer.id, () -> NIMClient.getService(MsgService.class)
                .queryMessageListEx(MessageBuilder.createEmptyMessage(me, SessionTypeEnum.P2P, 0), QueryDirectionEnum.QUERY_OLD, 100, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        got.addAll(result);
                    }
                }));
        // The callback fills got; if it has not run by the time the looper idles, the list stays
        // empty and null comes back, which the until below treats as not yet.
        idle();
        for (IMMessage m : got) if (m.getAttachment() instanceof ShareUserCardAttachment) return (ShareUserCardAttachment) m.getAttachment();
        return null;
    }

    @Test
    public void shareToInAppContact() throws Exception {
        // Share to an in-app contact: another user's card, to 波波 who wrote to me before.
        String[] other = ProfileJobsTest.homePage();
        Peer bo = Peer.signUp("13900000003", "波波", "1");
        String me = LoginUserManager.getInstance().getCurrentUserId();
        // Addressed to me but sent as 波波, with his profile in the extension, so he shows among my
        // recent contacts.
        IMMessage hello = MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "你好呀"); // as his app sends it
        hello.setRemoteExtension(new HashMap<>(Map.of("UserId", bo.id, "NickName", "波波", "Avatar", "avatar/13900000003.png", "VipLevel", "0")));
        Cloud.actAs(bo.id, () -> NIMClient.getService(MsgService.class).sendMessage(hello, false));
        tap("btn_share");
        tapText("站内好友");
        assertEquals("SelectLatestContactActivity", next().getClass().getSimpleName());
        untilShown("波波");
        // This row leads to the follow list; back returns to the recent contacts before 波波 is
        // picked.
        tapText("发起聊天"); // the row to the follow list
        assertEquals("SelectFriendActivity", next().getClass().getSimpleName());
        back();
        tapText("波波");
        next();
        untilShown("确定将小雨的名片发送给对方吗？");
        tapText("发送");
        // Each poll queries the IM again, so the card is found once it has arrived.
        until("the card to arrive", () -> cardTo(bo, me) != null);
        assertEquals(other[0], cardTo(bo, me).shareUserId);
    }
}
