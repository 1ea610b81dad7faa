/*
 * Receives custom notifications from the NetEase IM client once ImManager registers the observer
 * through observeCustomNotifications, and turns their JSON content into local updates. A
 * forbidtalk message replaces the stored user's access model. A 608 message posts an account sync
 * or VIP change event, and a 600 message posts a relationship event, both on the default EventBus.
 * parseJson converts JSON text with Gson and returns null instead of throwing.
 */
package cn.fenlador.core.im.service;

import android.text.TextUtils;

import cn.fenlador.baselib.data.entity.user.MTUserInfo;
import cn.fenlador.baselib.data.entity.user.UserVipConfig;
import cn.fenlador.baselib.eventbus.entity.SyncUserAccountEvent;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.utils.JsonUtil;
import cn.fenlador.chatroom.entity.event.ChatRoomEvent;
import cn.fenlador.core.message.relation.event.RelationShipEvent;
import cn.fenlador.core.entity.notification.NotificationSyncDataModel;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 自定义通知管理类
 */
public class NotificationDispatcher {

    private static Observer<CustomNotification> customNotificationObserver = notification -> {
        MTUserInfo userInfo = LoginUserManager.getInstance().getUserInfo();

        // Only P2P notifications can be dropped here. They are skipped when no user is logged in
        // or when the session id equals the user's own id; for example, user A receiving a P2P
        // notification from session A.
        if ((userInfo == null || userInfo.UserId.equals(notification.getSessionId())) && notification.getSessionType() == SessionTypeEnum.P2P) {
            return;
        }

        JSONObject json = JsonUtil.getJsonObject(notification.getContent());

        if ("forbidtalk".equals(JsonUtil.getString(json, "messagetype"))) {
            try {
                // Empty or malformed content makes parseJson return null, and that null is then
                // stored as the access model.
                MTUserInfo.AccessModel accessModel = parseJson(JsonUtil.getString(json, "content"), MTUserInfo.AccessModel.class);

                if (userInfo != null) {
                    userInfo.accessModel = accessModel;
                    LoginUserManager.getInstance().setUserInfo(userInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String typeCode = JsonUtil.getString(json, "TypeCode");
            JSONObject bizData = JsonUtil.getJsonObject(json, "BizData");
            // Exceptions in this branch, such as one from a missing BizData, are caught and
            // dropped. DataType values other than sync_balance and vip_updated post nothing.
            if ("608".equals(typeCode)) {
                try {
                    NotificationSyncDataModel notificationSyncDataModel = parseJson(bizData.toString(), NotificationSyncDataModel.class);
                    if (notificationSyncDataModel != null && notificationSyncDataModel.DataType != null) {
                        if (notificationSyncDataModel.DataType.equals("sync_balance")) {
                            EventBus.getDefault().post(new SyncUserAccountEvent(false));
                        } else if (notificationSyncDataModel.DataType.equals("vip_updated")) {
                            // vip切换
                            UserVipConfig userVipConfig = JsonUtil.fromJson(JsonUtil.getString(bizData, "UserVipConfig"), UserVipConfig.class);
                            EventBus.getDefault().post(new ChatRoomEvent(userVipConfig));
                        }
                    }
                } catch (Exception e) {
                }
            } else if ("600".equals(typeCode)) {
                String userId = JsonUtil.getString(bizData, "FromUserId");
                EventBus.getDefault().post(new RelationShipEvent(userId));
            }
        }

    };

    public static void observeCustomNotifications(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    /**
     * Declared to throw, but catches parse errors itself and returns null for null, empty or
     * unparsable input. A new Gson is created on each call.
     */
    public static <T> T parseJson(String json, Class<T> clazz) throws Exception {
        T value = null;

        try {
            if (!TextUtils.isEmpty(json)) {
                value = new Gson().fromJson(json, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }
}
