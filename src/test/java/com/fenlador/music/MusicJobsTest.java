package com.fenlador.music;

import static cn.fenlador.enen.Harness.tapText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import cn.fenlador.baselib.ApiConstants;
import cn.fenlador.enen.Harness;
import com.fenlador.music.data.db.MusicDatabase;
import com.fenlador.music.data.entity.Music;
import com.fenlador.music.remote.RemoteMusicAdapter;
import com.fenlador.preloader.CacheDirUtil;

/** Music-in-room jobs, run from the app's start against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {

    /** Playing music into a room leaves the room behind: its timers would call the next test's back end, and the player would keep the room's engine. */
    @org.junit.Before
    public void leaveRoom() throws Exception {
        new cn.fenlador.chatroom.RoomJobsTest().freshInstall();
        java.lang.reflect.Field engine = MusicPlayer2.class.getDeclaredField("engine");
        engine.setAccessible(true);
        engine.set(MusicPlayer2.Companion.getInstance(), null);
    }

    /** Signed in, on the music library (the play list's "add"), the online list opened. */
    static void remote() throws Exception {
        Harness.backend();
        Harness.signIn("13800000001", "阿明");
        Harness.start(new Intent(Harness.app(), MusicHostActivity.class));
        Harness.tap("btn_add");
        Harness.untilShown("小幸运");
    }

    static List<Music> saved() {
        return MusicDatabase.Companion.getDatabase().musicDao().queryAll().blockingFirst();
    }

    /** Downloads the song in this row of the online list and waits until it is saved. */
    static void download(int row, int count) {
        RecyclerView list = Harness.view("rv_music");
        // the list takes touches once its pull-to-refresh header has closed after the load
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = Harness.view("refresh_layout");
        Harness.until("the list settled", () -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        Harness.touch(list.getChildAt(row).findViewById(R.id.btn_download));
        Harness.until("the download", () -> saved().size() == count);
    }

    @Test // Search and download online music
    public void searchAndDownload() throws Exception {
        remote();
        assertTrue(Harness.screen(), Harness.screen().contains("晴天"));
        EditText search = Harness.view("edt_search");
        search.setText("周杰伦");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Harness.until("the search", () -> !Harness.screen().contains("小幸运"));
        Harness.untilShown("告白气球");
        download(0, 1);
        assertEquals("晴天", saved().get(0).getMusicName());
        assertTrue(new java.io.File(saved().get(0).getFilePath()).length() > 100_000);
    }

    @Test // Download over the partial file an interrupted download left: the server ignores the range and sends the whole song, which is what gets saved
    public void downloadOverPartialFile() throws Exception {
        remote();
        RecyclerView list = Harness.view("rv_music");
        String url = ((RemoteMusicAdapter) list.getAdapter()).getData().get(0).getMusicUrl();
        Files.write(Paths.get(MusicPlayer2.Companion.getInstance().getCacheDirectory() + CacheDirUtil.INSTANCE.getUrlMd5(url) + ".mp3"), new byte[1000]);
        download(0, 1);
        try (java.io.InputStream served = new java.net.URL(url).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(Paths.get(saved().get(0).getFilePath())));
        }
    }

    @Test // Manage local music: the downloaded songs, one put in the play list, one deleted
    public void manageLocalMusic() throws Exception {
        remote();
        download(0, 1);
        download(1, 2);
        // back returns from the song library to the local list
        Harness.back();
        Harness.untilShown("本地音乐");
        Harness.untilShown("晴天");
        RecyclerView list = Harness.view("rv_music");
        Harness.until("both in the play list", () -> "2".contentEquals(((android.widget.TextView) Harness.view("txv_select_count")).getText()));
        Harness.touch(list.getChildAt(0));
        Harness.until("one song in the play list", () -> MusicDatabase.Companion.getDatabase().musicDao().queryInPlaylist().blockingFirst().size() == 1);
        Harness.tap("tv_nav_right");
        Harness.touch(list.getChildAt(1).findViewById(R.id.btn_delete));
        Harness.idle();
        Harness.until("one song left", () -> saved().size() == 1);
        Harness.until("晴天 gone from the list", () -> !Harness.screen().contains("晴天"));
    }

    @Test // Upload music: the page's address is shown and copied
    public void uploadMusic() throws Exception {
        remote();
        tapText("上传歌曲");
        tapText("复制");
        ClipboardManager clip = (ClipboardManager) Harness.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ApiConstants.StaticWeb.UploadMusic.getUrl(), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test // Play background music into the room: on a seat, the tools' music list plays a downloaded song into the room's audio
    public void playMusicInRoom() throws Exception {
        remote();
        download(0, 1);
        String song = saved().get(0).getMusicName();
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(saved().get(0).getFilePath()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(180_000, 0));
        // another user's play room where anyone may take a free seat
        cn.fenlador.backend.BackendServer server = cn.fenlador.backend.BackendServer.get();
        server.account("13900000002", "小红");
        com.google.gson.JsonObject room = server.callAs("13900000002", "api/chatroom/openChatroom", "TabId", "1", "RoomName", "小红的陪玩房").getAsJsonObject();
        server.callAs("13900000002", "api/chatroom/updateChatroomInfo", "ChatroomId", room.get("ChatroomId").getAsString(), "UpSeatType", "2");
        for (int i = 0; i < 3 && !Harness.top().getClass().getSimpleName().equals("MainActivity"); i++) Harness.back();
        Harness.until("the main screen", () -> Harness.top().getClass().getSimpleName().equals("MainActivity"));
        Harness.tap("btn_search");
        Harness.next();
        Harness.type("etSearch", room.get("RoomNo").getAsString());
        Harness.tap("btn_search");
        Harness.untilShown("小红的陪玩房");
        tapText("小红的陪玩房");
        Harness.next();
        Harness.next();
        Harness.touch(Harness.view("seatFirst").findViewById(R.id.ivSeatIcon));
        Harness.untilShown("#txvName \"阿明\"");
        Harness.tap("ivTool");
        tapText("音乐");
        Harness.untilShown(song);
        Harness.tap("btn_play");
        io.agora.rtc.RtcEngine engine = io.agora.rtc.RtcEngine.create(Harness.app(), "check", null);
        Harness.until("the song mixed into the room", () -> engine.getAudioMixingDuration() == 180_000);
    }
}
