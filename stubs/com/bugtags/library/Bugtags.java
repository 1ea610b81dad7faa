// Plain stand-in for the Bugtags crash-report SDK (no registry serves it; its service is outside this
// machine). It keeps the options, the user data and the resumed activity, reports nothing, and runs
// the start callback on the main thread once started.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

public class Bugtags {
    private static BugtagsOptions options;
    private static final Map<String, String> userData = new HashMap<>();
    private static Activity resumed;

    public static void start(String appKey, Application application, int invokeEvent, BugtagsOptions startOptions) {
        options = startOptions;
        if (startOptions != null && startOptions.startCallback != null) {
            if (startOptions.startAsync) {
                new Handler(Looper.getMainLooper()).post(startOptions.startCallback::run);
            } else {
                startOptions.startCallback.run();
            }
        }
    }

    public static void onResume(Activity activity) {
        resumed = activity;
    }

    public static void onPause(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    public static synchronized void setUserData(String key, String value) {
        userData.put(key, value);
    }
}
