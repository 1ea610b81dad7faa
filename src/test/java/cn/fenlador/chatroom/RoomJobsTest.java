package cn.fenlador.chatroom;

import static cn.fenlador.enen.Harness.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.netease.nimlib.Cloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.fenlador.backend.BackendServer;
import cn.fenlador.enen.Harness;

/** Jobs E1-E30 (voice chat rooms), each run from the app's start against the back-end and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {

    static final String ME = "13800000001", HER = "13900000002";

    /** Another user (HER) opens a room of this tab and sits in it (back end and IM); returns the room id. */
    static String herRoom(String tabId, String name) {
        BackendServer server = BackendServer.get() != null ? BackendServer.get() : backend();
        String her = server.account(HER, "小红");
        JsonElement room = server.callAs(HER, "api/chatroom/openChatroom", "TabId", tabId, "RoomName", name);
        String id = room.getAsJsonObject().get("ChatroomId").getAsString();
        Cloud.actAs(her, () -> NIMClient.getService(ChatRoomService.class).enterChatRoomEx(new EnterChatRoomData(id), 1));
        return id;
    }

    /** Taps the shown view with this text (or its clickable parent). */
    static void tapText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            if (v != null) {
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" on screen:\n" + screen());
    }

    private static View find(View view, String text) {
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

    /** Signs in as ME and enters a room by its number through search (the room screen after). */
    static Activity enterByNo(String roomNo, String roomName) throws Exception {
        if (!(top().getClass().getSimpleName().equals("MainActivity"))) signIn(ME, "阿明");
        tap("btn_i_know");
        tap("btn_search");
        next();
        type("etSearch", roomNo);
        tap("btn_search");
        untilShown(roomName);
        tapText(roomName);
        next();
        return next();
    }

    @Test
    public void e1_enterRoomById() throws Exception {
        // E1 Enter a room by id: search the room's number, tap the result, the room opens
        herRoom("2", "小红的交友房");
        Activity room = enterByNo("800001", "小红的交友房");
        assertEquals("ChatRoomActivity", room.getClass().getSimpleName());
        untilShown("800001");
        assertTrue(screen().contains("\"交友\""));
    }
}
