// In-process stand-in for the NetEase IM (NIM) cloud and for the SDK core of this device (not an
// SDK class). It holds every account's state (token, profile, P2P sessions and recent contacts in
// Messages, chat rooms in ChatRooms), the account logged in on this device and the observers the
// app registered. Requests change the state at once; answers and events reach the app on the main
// thread, as the SDK delivers them. Only events of the logged-in account reach its observers.
//
// Test/run use (the other party; no app code calls these):
//   Cloud.actAs("B", () -> ...)  runs SDK calls as account B, as B's own device would make them
//                                (send B a message to the logged-in user, enter B into a room, ...);
//   Cloud.putUser(...)           sets a user's profile, as the app's server does with the IM cloud;
//   Cloud.notifyRoom(...)        broadcasts a chat-room notification from the IM server (room info
//                                updates carrying the app server's commands, temp mutes, kicks).
package com.netease.nimlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Cloud implements AuthService, AuthServiceObserver, UserService {
    private static volatile Cloud instance = new Cloud();
    private static final ThreadLocal<String> ACTOR = new ThreadLocal<>();

    final Messages messages = new Messages(this);
    final ChatRooms rooms = new ChatRooms(this);
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Observers<StatusCode> statusObservers = new Observers<>();
    private volatile String device;
    private volatile StatusCode status = StatusCode.UNLOGIN;
    private Context context;
    public boolean notificationsOn = true;
    public StatusBarNotificationConfig notificationConfig;
    boolean preloadAttach = true;

    public static Cloud get() {
        return instance;
    }

    /** NIMClient.init: a new application (a new process; under Robolectric, a new test) finds a fresh cloud. */
    public static void start(Context context, LoginInfo info, SDKOptions options) {
        Context app = context.getApplicationContext();
        if (instance.context != null && instance.context != app) instance = new Cloud();
        instance.context = app;
        if (options != null) {
            instance.notificationConfig = options.statusBarNotificationConfig;
            instance.preloadAttach = options.preloadAttach;
        }
        if (info != null) instance.login(info);
    }

    /** Test/run use: runs the SDK calls in body as the given account. */
    public static void actAs(String account, Runnable body) {
        String before = ACTOR.get();
        ACTOR.set(account);
        try {
            body.run();
        } finally {
            ACTOR.set(before);
        }
    }

    /** Test/run use: the account logs in on another device, which puts this device out (KICKOUT). */
    public static void loginElsewhere(String account) {
        Cloud c = instance;
        synchronized (c) {
            if (!account.equals(c.device)) return;
            c.rooms.leaveAll(account);
            c.device = null;
        }
        c.setStatus(StatusCode.KICKOUT);
    }

    /** Test/run use: the profile the app's server registers for an account. */
    public static void putUser(String account, String name, String avatar, Map<String, Object> extension) {
        instance.users.put(account, new User(account, name, avatar, extension));
    }

    /** Test/run use: the IM server's notification to a room, with its effect on the targets. */
    public static void notifyRoom(String roomId, NotificationType type, List<String> targets, Map<String, Object> extension) {
        instance.rooms.serverNotify(roomId, type, targets, extension);
    }

    /** The IM server's room closing (the app's server closes a room): every member is put out with reason CHAT_ROOM_INVALID. */
    public static void closeRoom(String roomId) {
        instance.rooms.close(roomId);
    }

    /** Test/run use: a message the IM server sends into a room in an account's name; every member online gets it. */
    public static void sendRoomMessage(String roomId, String from, MsgAttachment attachment) {
        instance.rooms.serverMessage(roomId, from, attachment);
    }

    /** The account the current call acts for: the logged-in one unless actAs says otherwise. */
    public String me() {
        String actor = ACTOR.get();
        return actor != null ? actor : device;
    }

    /** True when events of this account reach the app's observers. */
    boolean onDevice(String account) {
        return account != null && account.equals(device);
    }

    String device() {
        return device;
    }

    public <T> T service(Class<T> type) {
        Object service = type == MsgService.class || type == MsgServiceObserve.class ? messages
                : type == ChatRoomService.class || type == ChatRoomServiceObserver.class ? rooms
                : type.isInstance(this) ? this : null;
        if (service == null) throw new IllegalArgumentException("no NIM service " + type.getName());
        return type.cast(service);
    }

    public StatusCode status() {
        return status;
    }

    private void setStatus(StatusCode code) {
        status = code;
        statusObservers.fire(code);
    }

    /** An account's first login opens it with its token; later logins must give the same token. */
    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        Call<LoginInfo> call = new Call<>();
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return call.fail(414);
        }
        String account = info.getAccount();
        if (device != null && !device.equals(account)) logout();
        String token = tokens.get(account);
        if (token != null && !token.equals(info.getToken())) {
            device = null;
            setStatus(StatusCode.PWD_ERROR);
            return call.fail(302);
        }
        tokens.put(account, info.getToken());
        setStatus(StatusCode.LOGINING);
        device = account;
        setStatus(StatusCode.LOGINED);
        messages.deliverOffline(account);
        return call.succeed(info);
    }

    /** Also takes the account out of the chat rooms it is in. */
    @Override
    public synchronized void logout() {
        if (device == null) return;
        rooms.leaveAll(device);
        device = null;
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        statusObservers.set(observer, register);
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> found = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = getUserInfo(account);
            if (info != null) found.add(info);
        }
        return new Call<List<NimUserInfo>>().succeed(found);
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    /** The status-bar notice of a received P2P message, as the config and toggle say. */
    void showNotification(Message message) {
        StatusBarNotificationConfig config = notificationConfig;
        if (!notificationsOn || config == null || context == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("nim_message", "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, "nim_message") : new Notification.Builder(context);
        User sender = users.get(message.getFromAccount());
        String text = message.getPushContent() != null ? message.getPushContent() : message.getContent();
        builder.setSmallIcon(config.notificationSmallIconId != 0 ? config.notificationSmallIconId : android.R.drawable.stat_notify_chat)
                .setContentTitle(sender != null && sender.name != null ? sender.name : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(config.hideContent || text == null ? "你收到一条新消息" : text)
                .setAutoCancel(true)
                .setDefaults((config.ring ? Notification.DEFAULT_SOUND : 0) | (config.vibrate ? Notification.DEFAULT_VIBRATE : 0));
        if (config.notificationEntrance != null) {
            Intent intent = new Intent(context, config.notificationEntrance).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(message.getSessionId(), 0, builder.build());
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A copy of a built-in attachment, as the receiver gets it from the cloud. */
    @SuppressWarnings("unchecked")
    static <T extends Serializable> T copy(T value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(value);
            return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The observers of one kind of event; each event reaches them on the main thread. */
    static final class Observers<T> {
        private final List<Observer<T>> list = new CopyOnWriteArrayList<>();

        void set(Observer<T> observer, boolean register) {
            if (!register) list.remove(observer);
            else if (!list.contains(observer)) list.add(observer);
        }

        void fire(T event) {
            List<Observer<T>> now = new ArrayList<>(list);
            if (!now.isEmpty()) post(() -> {
                for (Observer<T> observer : now) observer.onEvent(event);
            });
        }
    }

    /** A request's answer, handed to its callback on the main thread. */
    static final class Call<T> implements AbortableFuture<T> {
        private RequestCallback<T> callback;
        private boolean done;
        private int code;
        private T result;

        @Override
        public synchronized void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
            if (done && callback != null) deliver();
        }

        Call<T> succeed(T result) {
            return end(ResponseCode.RES_SUCCESS, result);
        }

        Call<T> fail(int code) {
            return end(code, null);
        }

        private synchronized Call<T> end(int code, T result) {
            this.code = code;
            this.result = result;
            done = true;
            if (callback != null) deliver();
            return this;
        }

        private void deliver() {
            RequestCallback<T> to = callback;
            int code = this.code;
            T result = this.result;
            callback = null;
            post(() -> {
                if (code == ResponseCode.RES_SUCCESS) to.onSuccess(result);
                else to.onFailed(code);
            });
        }
    }

    /** A user's profile. */
    static final class User implements NimUserInfo {
        private final String account;
        private final String name;
        private final String avatar;
        private final Map<String, Object> extension;

        User(String account, String name, String avatar, Map<String, Object> extension) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
            this.extension = extension;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public Map<String, Object> getExtensionMap() {
            return extension;
        }
    }
}
