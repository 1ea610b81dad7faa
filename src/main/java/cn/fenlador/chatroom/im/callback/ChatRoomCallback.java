/*
 * Declares the events a chat room source pushes to its listener: member updates and mute changes,
 * commands, room entry, raw messages, attachments, plain text and member removal.
 * ChatRoomController.setListener is where an implementation is registered.
 */
package cn.fenlador.chatroom.im.callback;

import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.im.CommandModel;
import cn.fenlador.chatroom.im.attachment.EnterChatRoomAttachment;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public interface ChatRoomCallback {

    void onMemberUpdated(AudioChatRoomMember member);

    void onMemberMuteChanged(AudioChatRoomMember member, boolean mute);

    void onCommand(CommandModel command);

    void onEnterRoom(EnterChatRoomAttachment attachment);

    void onMessage(ChatRoomMessage message);

    void onAttachment(MsgAttachment attachment);

    void onMessageText(String text);

    void onMemberRemoved(AudioChatRoomMember member);

}
