/*
 * Static helpers that read package metadata through BaseModule's global context and keep a
 * persistent device identifier. They also test whether a context is still usable, and close or
 * relaunch the app's activities. Package lookups swallow NameNotFoundException and fall back to
 * empty values.
 */
package cn.fenlador.baselib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import cn.fenlador.baselib.AppConfig;
import cn.fenlador.baselib.BaseModule;

import java.util.UUID;

/**
 * 应用信息（版本、渠道、设备标识）与应用的退出和重启
 */
public class AppUtil {

    private static final String SP_DEVICE = "sp_device";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * True from API 29 (Android 10) upward.
     */
    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static String getPackageName() {
        return BaseModule.getContext().getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : 0;
    }

    /**
     * 渠道名取自 manifest 的 meta-data UMENG_CHANNEL，没有时为默认渠道
     */
    public static String getAppChannel() {
        // A missing meta-data bundle, a missing or empty UMENG_CHANNEL value, or a failed lookup
        // all fall through to AppConfig.DEFAULT_CHANNEL. A non-string value is returned as its
        // text.
        try {
            Context context = BaseModule.getContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object channel = metaData.get("UMENG_CHANNEL");
                if (channel != null && !TextUtils.isEmpty(channel.toString())) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return AppConfig.DEFAULT_CHANNEL;
    }

    /**
     * 设备标识：ANDROID_ID，取不到时生成一个并保存，之后不变
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueID(Context context) {
        // The saved id always wins, so after the first call the value stays the same even if
        // ANDROID_ID later differs.
        SharedPreferences sp = context.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_DEVICE_ID, null);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // The fallback is a random UUID with the dashes removed, which leaves 32 hexadecimal
            // characters.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        // The id is saved whichever source supplied it; apply writes it in the background.
        sp.edit().putString(KEY_DEVICE_ID, id).apply();
        return id;
    }

    /**
     * Context 为空，或是已结束的 Activity
     */
    public static boolean isContextNull(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // An activity that is finishing or already destroyed is treated like a missing
            // context; any non-activity context counts as usable.
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * 退出应用：关闭所有页面
     */
    public static void stopApp(Context context) {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity; any other context type leaves everything open.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }

    /**
     * 从启动页重新打开应用
     */
    public static void restartAPP(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // NEW_TASK together with CLEAR_TASK removes the existing task's activities before the
            // launch activity starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        // This runs even when there is no launch intent, in which case the app simply closes.
        activity.finishAffinity();
    }

    /**
     * Shared by the version getters; it returns null when the package is not found.
     */
    private static PackageInfo getPackageInfo() {
        try {
            Context context = BaseModule.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
