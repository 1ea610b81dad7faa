// Stand-in for the NetEase IM (NIM) SDK: this device was put out of a chat room.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomKickOutEvent implements Serializable {
    public enum ChatRoomKickOutReason {
        /** The room was closed. */
        CHAT_ROOM_INVALID,
        KICK_OUT_BY_MANAGER
    }

    private final ChatRoomKickOutReason reason;

    public ChatRoomKickOutEvent(ChatRoomKickOutReason reason) {
        this.reason = reason;
    }

    public ChatRoomKickOutReason getReason() {
        return reason;
    }
}
