/*
 * Keeps a receiver's member list in step through a full load, single updates passed as member
 * objects, and removals passed by user id.
 */
package cn.fenlador.chatroom.ui.room;

import cn.fenlador.chatroom.entity.AudioChatRoomMember;

import java.util.List;

public interface RoomMemberView {
    void onMemberRemoved(String userId);

    void onMemberUpdated(AudioChatRoomMember audioChatRoomMember);

    void onMembersLoaded(List<AudioChatRoomMember> members);
}
