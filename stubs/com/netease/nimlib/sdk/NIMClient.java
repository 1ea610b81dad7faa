// Stand-in for the NetEase IM (NIM) SDK entry point. The services it hands out are served by the
// in-process cloud com.netease.nimlib.Cloud (see there, also for the calls a test or run may make).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.Cloud;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    /** Keeps the options; with a login info the device logs in at once (auto login). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        Cloud.start(context, info, options);
    }

    /** One instance per service interface. */
    public static <T> T getService(Class<T> service) {
        return Cloud.get().service(service);
    }

    public static StatusCode getStatus() {
        return Cloud.get().status();
    }

    public static void toggleNotification(boolean on) {
        Cloud.get().notificationsOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        Cloud.get().notificationConfig = config;
    }
}
