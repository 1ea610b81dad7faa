// Part of the in-process stand-in for the NetEase IM (NIM) SDK and its cloud (not an SDK class):
// the one implementation of IMMessage, and of ChatRoomMessage (Message.Room).
package com.netease.nimlib;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Message implements IMMessage {
    String uuid = UUID.randomUUID().toString().replace("-", "");
    String sessionId;
    final SessionTypeEnum sessionType;
    final MsgTypeEnum msgType;
    MsgStatusEnum status = MsgStatusEnum.sending;
    MsgDirectionEnum direct = MsgDirectionEnum.Out;
    final String content;
    long time = System.currentTimeMillis();
    String fromAccount;
    MsgAttachment attachment;
    AttachStatusEnum attachStatus = AttachStatusEnum.def;
    CustomMessageConfig config;
    Map<String, Object> remoteExtension;
    Map<String, Object> localExtension;
    String pushContent;
    NIMAntiSpamOption antiSpamOption;

    public Message(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.fromAccount = Cloud.get().me();
    }

    /** An anchor for history queries: only the session and the time. */
    public Message(String sessionId, SessionTypeEnum sessionType, long time) {
        this(sessionId, sessionType, MsgTypeEnum.text, null, null);
        this.uuid = "";
        this.time = time;
    }

    /** The copy the receiver gets: same uuid, time and data, its own session id and state. */
    Message received(String receiverSessionId, MsgAttachment receivedAttachment) {
        Message m = sessionType == SessionTypeEnum.ChatRoom
                ? new Room(receiverSessionId, msgType, content, receivedAttachment)
                : new Message(receiverSessionId, sessionType, msgType, content, receivedAttachment);
        m.uuid = uuid;
        m.time = time;
        m.fromAccount = fromAccount;
        m.direct = MsgDirectionEnum.In;
        m.status = msgType == MsgTypeEnum.audio ? MsgStatusEnum.unread : MsgStatusEnum.success;
        m.config = config;
        m.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
        m.pushContent = pushContent;
        return m;
    }

    /** Takes over what a caller changed on another instance of the same message. */
    void update(IMMessage from) {
        Message m = (Message) from;
        status = m.status;
        attachStatus = m.attachStatus;
        attachment = m.attachment;
        localExtension = m.localExtension;
        remoteExtension = m.remoteExtension;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
        this.remoteExtension = extension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> extension) {
        this.localExtension = extension;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
        // The option is only kept on this instance. received() does not pass it to the receiver's
        // copy, and no delivery step reads it, whereas the SDK sends it with the message for the
        // server's content checks.
        this.antiSpamOption = option;
    }

    /** A chat-room message: its session id is the room id on both sides. */
    public static class Room extends Message implements ChatRoomMessage {
        public Room(String roomId, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
            super(roomId, SessionTypeEnum.ChatRoom, msgType, content, attachment);
        }
    }
}
