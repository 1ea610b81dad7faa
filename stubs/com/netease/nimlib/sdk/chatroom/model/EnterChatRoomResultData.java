// Stand-in for the NetEase IM (NIM) SDK: the answer to a chat-room entry: one's own member.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class EnterChatRoomResultData implements Serializable {
    private final ChatRoomMember member;

    public EnterChatRoomResultData(ChatRoomMember member) {
        this.member = member;
    }

    public ChatRoomMember getMember() {
        return member;
    }
}
