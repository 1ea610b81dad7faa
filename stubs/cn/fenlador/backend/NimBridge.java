package cn.fenlador.backend;

import com.netease.nimlib.Cloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app server's link to the IM server: passes the back end's room commands, custom
 * room messages and user notices on to the in-process IM stand-in ({@link Cloud}), as the IM
 * server's own API would. Room messages go out as custom messages {"type":..,"data":{..}}, the JSON
 * the app's attachment parser reads; notices come from the server's system account.
 */
final class NimBridge implements BackendServer.ImBridge {

    static final String SYSTEM = "system";

    @Override
    public void roomNotify(String roomId, Map<String, Object> extension) {
        Cloud.notifyRoom(roomId, NotificationType.ChatRoomInfoUpdated, Collections.emptyList(), extension);
    }

    @Override
    public void roomMessage(String roomId, String fromUserId, int type, Map<String, Object> data) {
        Cloud.sendRoomMessage(roomId, fromUserId, new Custom(type, data));
    }

    @Override
    public void userNotify(String userId, Map<String, Object> content) {
        CustomNotification notice = new CustomNotification();
        notice.setSessionId(userId);
        notice.setSessionType(SessionTypeEnum.P2P);
        notice.setContent(BackendServer.GSON.toJson(content));
        Cloud.actAs(SYSTEM, () -> NIMClient.getService(MsgService.class).sendCustomNotification(notice));
    }

    @Override
    public void noticeMessage(String account, String name, String userId, int type, Map<String, Object> data, String text) {
        Cloud.putUser(account, name, "avatar/" + account + ".png", null);
        Cloud.actAs(account, () -> NIMClient.getService(MsgService.class)
                .sendMessage(MessageBuilder.createCustomMessage(userId, SessionTypeEnum.P2P, text, new Custom(type, data)), false));
    }

    @Override
    public void roomClosed(String roomId) {
        Cloud.closeRoom(roomId);
    }

    /** A custom attachment as the IM server carries it: its JSON only. */
    static final class Custom implements MsgAttachment {
        private final String json;

        Custom(int type, Map<String, Object> data) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", type);
            m.put("data", data);
            json = BackendServer.GSON.toJson(m);
        }

        @Override
        public String toJson(boolean send) {
            return json;
        }
    }
}
