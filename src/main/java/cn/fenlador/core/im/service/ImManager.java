/*
 * Manages the NetEase IM client. initSdk starts the client with options built here and a login
 * taken from the current user id. observeOnlineStatus2 registers or removes the online-status
 * observer together with the custom-notification observer. Depending on the status code, the
 * status observer either forces a logout or sends a short status text to the listeners in the
 * static statusListeners set, which callers maintain through add, remove and clear.
 * statusBarConfig is shared state, filled while the options are built and handed out by
 * getStatusBarConfig.
 */
package cn.fenlador.core.im.service;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import cn.fenlador.android.im.CustomAttachParser;
import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.utils.FileUtils;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.baselib.utils.router.MTRouterManager;
import cn.fenlador.baselib.utils.sp.SPUtil;
import cn.fenlador.chatroom.ChatRoomModule;
import cn.fenlador.core.R;
import cn.fenlador.core.message.describe.ChatLauncher;
import cn.fenlador.core.helper.session.SessionServiceHolder;
import cn.fenlador.core.im.msg.attachment.AttachmentParser;
import cn.fenlador.core.main.MainActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class ImManager {

    // 连接状态监听器
    private static Set<ConnectionStatusListener> statusListeners = new HashSet<>();

    /**
     * 状态栏通知配置类
     */
    private static StatusBarNotificationConfig statusBarConfig = new StatusBarNotificationConfig();

    /**
     * 登录状态监听事件
     */
    private static Observer<StatusCode> onlineStatusObserver = code -> {
        // This check runs first, so any code it accepts clears stored preferences and logs out
        // with 1 before the FORBIDDEN branch is considered.
        if (code.wontAutoLoginForever()) {
            SPUtil.clearDefaultSP();
            MTRouterManager.startLogout(BaseModule.getContext(), 1);
        } else if (StatusCode.FORBIDDEN == code) {
            ToastUtil.show("账号被冻结");
            MTRouterManager.startLogout(BaseModule.getContext(), -1);
        } else if (StatusCode.LOGINED == code) {
            // The set is iterated directly, so a listener must not add or remove listeners from
            // inside onStatusChanged. Codes that match no branch notify no one.
            for (ConnectionStatusListener listener : statusListeners) {
                listener.onStatusChanged("");
            }
        } else if (StatusCode.CONNECTING == code || StatusCode.LOGINING == code) {
            for (ConnectionStatusListener listener : statusListeners) {
                listener.onStatusChanged("(连接中...)");
            }
        } else if (StatusCode.UNLOGIN == code || StatusCode.NET_BROKEN == code) {
            for (ConnectionStatusListener listener : statusListeners) {
                listener.onStatusChanged("(未连接)");
            }
        }
    };

    /**
     * Null is ignored, and because the registry is a HashSet, a listener added twice is kept once
     * and notified once.
     */
    public static void addStatusListener(ConnectionStatusListener listener) {
        if (listener == null) {
            return;
        }

        statusListeners.add(listener);
    }

    public static void removeStatusListener(ConnectionStatusListener listener) {
        if (listener == null) {
            return;
        }

        statusListeners.remove(listener);
    }

    private static String getAppKey() {
        return "YOUR_NIM_APP_KEY";
    }

    /**
     * Besides returning the options, this writes the notification entrance and icon into the
     * shared statusBarConfig. The thumbnail size is half the system screen width by integer
     * division; for example, 1080 pixels gives 540.
     */
    private static SDKOptions buildSdkOptions() {
        SDKOptions options = new SDKOptions();

        statusBarConfig.notificationEntrance = MainActivity.class;
        statusBarConfig.notificationSmallIconId = R.drawable.icon_app_small;

        options.appKey = getAppKey();
        options.statusBarNotificationConfig = statusBarConfig;

        // 配置保存图片、文件、log等数据的目录
        options.sdkStorageRootPath = getSdkStoragePath(BaseModule.getContext(), "/nim");

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 缩略图尺寸为屏幕宽度的一半
        options.thumbnailSize = Resources.getSystem().getDisplayMetrics().widthPixels / 2;

        return options;
    }

    public static StatusBarNotificationConfig getStatusBarConfig() {
        return statusBarConfig;
    }

    /**
     * With no stored user id, buildLoginInfo returns null and the client starts without logging in
     * automatically.
     */
    public static void initSdk() {
        NIMClient.init(BaseModule.getContext(), buildLoginInfo(), buildSdkOptions());
    }

    /**
     * 清空用户数据
     */
    public static void clearUserData() {
        SessionServiceHolder.initDefaults();

        CustomAttachParser.registerCustomAttachProcessor(AttachmentParser.create());

        ChatLauncher.reset();

        ChatRoomModule.initChatRoomModule();
    }

    /**
     * 清空连接状态监听器
     */
    public static void clearStatusListeners() {
        statusListeners.clear();
    }

    /**
     * Pairs the current user id with a fixed string. TextUtils.isEmpty treats null and empty
     * alike, and both give null.
     */
    private static LoginInfo buildLoginInfo() {
        String uid = LoginUserManager.getInstance().getCurrentUserId();
        if (!TextUtils.isEmpty(uid)) {
            return new LoginInfo(uid, "123456");
        }
        return null;
    }

    /**
     * Joins the canonical external cache path with the suffix, such as /nim from buildSdkOptions.
     * If that directory is null or resolving it throws IOException, the path falls back to
     * FileUtils.getExternalDir(), a slash and the package name. The fallback has no suffix and
     * uses BaseModule's context rather than the argument.
     */
    static String getSdkStoragePath(Context context, String yunxin) {
        String path = null;
        try {
            if (context.getExternalCacheDir() != null) {
                path = context.getExternalCacheDir()
                        .getCanonicalPath() + yunxin;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return TextUtils.isEmpty(path) ? FileUtils.getExternalDir() + "/" + BaseModule
                .getContext()
                .getPackageName() : path;
    }

    /**
     * 注册/注销网易云信在线状态观察者
     */
    public static void observeOnlineStatus2(boolean register) {
        // One flag registers or unregisters both the status observer and the custom notification
        // observer together.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);

        NotificationDispatcher.observeCustomNotifications(register);
    }
}
