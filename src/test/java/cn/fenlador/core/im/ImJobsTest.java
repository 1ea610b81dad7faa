package cn.fenlador.core.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import cn.fenlador.baselib.data.entity.user.LoginTokenBean;
import cn.fenlador.baselib.data.entity.user.MTUserInfo;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.core.helper.session.LoginHelper;
import cn.fenlador.core.im.msg.session.P2PMessageActivity;
import cn.fenlador.core.main.MainActivity;
import cn.fenlador.core.relations.Peer;
import cn.fenlador.enen.Harness;

/** Jobs G: private IM and the message centre, from the signed-in main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ImJobsTest {

    public static Peer me;

    /** Signs in on the back end already started (until the harness signs in through the UI). */
    public static Activity signIn() throws Exception {
        Harness.grantAll();
        me = Peer.signUp("13900000001", "小明", "1");
        LoginTokenBean t = new LoginTokenBean();
        t.AccessToken = me.token;
        LoginUserManager.getInstance().setLoginTokenBean(t);
        LoginUserManager.getInstance().setUserInfo(new Gson().fromJson(me.call("api/user/getMySelfInfo").toString(), MTUserInfo.class));
        LoginHelper.login2(null, null);
        return Harness.start(new Intent(Harness.app(), MainActivity.class));
    }

    /** Taps the shown view whose text is this (or its nearest clickable parent). */
    public static void tapText(String text) {
        for (int i = Harness.windows().size() - 1; i >= 0; i--) {
            View found = find(Harness.windows().get(i), text);
            if (found != null) {
                while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
                found.performClick();
                Harness.idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" on screen:\n" + Harness.screen());
    }

    /** Taps the view with this id name in the list row that shows this text. */
    public static void tapIn(String rowText, String idName) {
        View row = find(Harness.top().getWindow().getDecorView(), rowText);
        if (row == null) throw new AssertionError("no \"" + rowText + "\" on screen:\n" + Harness.screen());
        int id = Harness.app().getResources().getIdentifier(idName, "id", Harness.app().getPackageName());
        while (row.findViewById(id) == null) row = (View) row.getParent();
        row.findViewById(id).performClick();
        Harness.idle();
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs in, opens the Messages tab, and has these peers write one message each while it shows. */
    static void messagesTab(Peer... writers) throws Exception {
        signIn();
        tapText("消息");
        Harness.untilShown("搜索");
        for (Peer p : writers) {
            p.say(me.id, p.nick + "的消息");
            Thread.sleep(5);
        }
        Harness.untilShown(writers[writers.length - 1].nick + "的消息");
    }

    /** Opens the chat with this peer from the Messages tab. */
    static void chatWith(Peer a) throws Exception {
        messagesTab(a);
        tapText(a.nick);
        Harness.next();
    }

    @Test // G1 See and manage recent conversations
    public void g1_recentConversations() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "2"), b = Peer.signUp("13900000003", "波波", "1");
        messagesTab(a, b);
        String screen = Harness.screen();
        assertTrue(screen, screen.contains("阿兰") && screen.contains("阿兰的消息") && screen.contains("波波的消息"));
        assertTrue(screen, screen.indexOf("波波") < screen.indexOf("阿兰")); // newest first
        // long press, delete
        View row = (View) find(Harness.top().getWindow().getDecorView(), "阿兰").getParent();
        row.performLongClick();
        Harness.idle();
        tapText("删除该聊天");
        Harness.until("the row to go", () -> !Harness.screen().contains("阿兰的消息"));
        assertTrue(Harness.screen().contains("波波的消息"));
    }

    @Test // G2 Chat one-to-one: the conversation screen with the partner's name and messages
    public void g2_chatOneToOne() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "2");
        chatWith(a);
        assertEquals(P2PMessageActivity.class, Harness.top().getClass());
        assertEquals("阿兰", ((TextView) Harness.view("txv_title")).getText().toString());
        Harness.untilShown("阿兰的消息");
        a.say(me.id, "今天开心吗");
        Harness.untilShown("今天开心吗");
    }

    @Test // G3 Send a message in P2P chat
    public void g3_sendMessage() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "2");
        chatWith(a);
        Harness.type("etInputContent", "晚上好");
        Harness.tap("ivSendMessage");
        Harness.until("the message to arrive", () -> a.texts(me.id).contains("晚上好"));
        Harness.untilShown("送达");
    }

    @Test // G4 Follow the chat partner from the chat
    public void g4_followFromChat() throws Exception {
        Harness.backend();
        Peer a = Peer.signUp("13900000002", "阿兰", "2");
        chatWith(a);
        Harness.tap("btn_follow");
        Harness.until("the follow button to go", () -> !Harness.screen().contains("#btn_follow \"关注\""));
        assertTrue(a.call("api/relation/getFanUserList").toString().contains(me.id));
    }
}
