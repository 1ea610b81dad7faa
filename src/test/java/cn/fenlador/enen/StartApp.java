package cn.fenlador.enen;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test): boots the app in Robolectric from the manifest as the host does (the Application,
 * then the launcher activity), with the back-end stand-in running on this machine, prints what the screen
 * shows and saves screenshots under target/. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String url = Harness.backend().baseUrl();
        Activity activity = Harness.launch();
        System.out.println("=== app started: " + activity.getClass().getName() + ", back end at " + url);
        System.out.print(Harness.screen());
        System.out.println("screenshot: " + Harness.screenshot("start").getAbsolutePath());
    }
}
