/*
 * Contract for driving a chat room session: register a ChatRoomCallback, enter or leave a room,
 * send attachments, check the connection and look up members. Room entry and member lookup return
 * RxJava Flowables instead of plain values.
 */
package cn.fenlador.chatroom.im.callback;

import cn.fenlador.chatroom.entity.AudioChatRoomMember;

import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import io.reactivex.Flowable;

public interface ChatRoomController {

    void setListener(ChatRoomCallback listener);

    void sendAttachment(MsgAttachment attachment);

    Flowable<EnterChatRoomResultData> enterRoom(String roomId);

    void leaveRoom(String roomId);

    boolean isConnected();

    Flowable<AudioChatRoomMember> fetchMember(String uid, boolean needMakeRequestIfEmpty);
}
