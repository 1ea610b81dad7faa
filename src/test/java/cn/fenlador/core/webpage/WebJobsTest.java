package cn.fenlador.core.webpage;

import static cn.fenlador.enen.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.fenlador.core.main.MainJobsTest;
import cn.fenlador.core.main.Others;

/** Jobs M1, M2 and M5: web pages and the schemes the server sends, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @Before
    public void oneRoom() throws Exception {
        backend();
        Others.room("13900000001", "小红", "快乐小屋", "2");
    }

    /** The address the page's WebView was told to load. */
    private static String loaded() {
        until("the page to load", () -> Shadows.shadowOf((WebView) view("web_view")).getLastLoadedUrl() != null);
        return Shadows.shadowOf((WebView) view("web_view")).getLastLoadedUrl();
    }

    @Test
    public void m1_openH5Page() throws Exception {
        // M1 Open an H5 page (Mine > 财富等级).
        MainJobsTest.mainPastPopUps();
        ((ViewGroup) view("bottom_navigation")).getChildAt(3).performClick();
        tap("btn_wealth_level");
        assertEquals("WebViewActivity", next().getClass().getSimpleName());
        assertTrue(loaded(), loaded().endsWith("/Basic/Hierarchy/index.html?viewNavigation=0"));
    }

    @Test
    public void m2_openGameH5() throws Exception {
        // M2 Open a half-screen or game H5 (a server scheme).
        Activity main = MainJobsTest.mainPastPopUps();
        ARouter.getInstance().build("enen://apppage/webpage/game?url=https%3A%2F%2Fgame.example%2Fdice%3Fround%3D2").navigation(main);
        assertEquals("GameWebViewActivity", next().getClass().getSimpleName());
        assertEquals("https://game.example/dice?round=2", loaded());
    }

    @Test
    public void m5_serverScheme() throws Exception {
        // M5 Follow server-driven schemes: an H5 banner address and an app page needing sign-in.
        Activity main = MainJobsTest.mainPastPopUps();
        ARouter.getInstance().build("https://www.example.com/event?id=7").navigation(main);
        assertEquals("WebViewActivity", next().getClass().getSimpleName());
        assertEquals("https://www.example.com/event?id=7", loaded());
    }
}
