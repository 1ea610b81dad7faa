// Stand-in for the NetEase IM (NIM) SDK: what a chat-room notification says: who did what to whom,
// with the extension given by whoever caused it.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stores the operator's nick but not its account; the SDK's attachment also gives that account
 * through getOperator, which this stub lacks.
 */
public class ChatRoomNotificationAttachment extends NotificationAttachment {
    private final String operatorNick;
    private final ArrayList<String> targets;
    private final ArrayList<String> targetNicks;
    private final Map<String, Object> extension;

    public ChatRoomNotificationAttachment(NotificationType type, String operatorNick, ArrayList<String> targets,
                                          ArrayList<String> targetNicks, Map<String, Object> extension) {
        super(type);
        this.operatorNick = operatorNick;
        this.targets = targets;
        this.targetNicks = targetNicks;
        this.extension = extension;
    }

    public String getOperatorNick() {
        return operatorNick;
    }

    public ArrayList<String> getTargets() {
        return targets;
    }

    public ArrayList<String> getTargetNicks() {
        return targetNicks;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("id", getType().name()).put("operatorNick", operatorNick)
                    .put("target", new JSONArray(targets)).put("tarNick", new JSONArray(targetNicks))
                    .put("ext", extension == null ? null : new JSONObject(extension)).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
