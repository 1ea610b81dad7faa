// Stand-in for the NetEase IM (NIM) SDK: P2P messages, history, recent contacts and custom
// notifications of the logged-in account (served by com.netease.nimlib.Messages).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** Chatting with nobody: incoming messages are shown in the status bar. ("all": shown nowhere.) */
    String MSG_CHATTING_ACCOUNT_NONE = "none";

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Stores a message without sending it; with notify it is also reported as received. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    /** Messages of the anchor's session older than the anchor (time 0: all), newest first. */
    InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit);

    /** The limit newest messages older than the anchor (time 0: all), in time order if asc. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    /** While chatting with an account its messages add no unread count and no status-bar notice. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    void updateIMMessageStatus(IMMessage message);

    void updateIMMessage(IMMessage message);

    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    void deleteRecentContact2(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    /** Reads the custom attachments of received messages (P2P and chat room). */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
