/*
 * Maps each way of entering a chat room to the string code it carries, with lookup from a code
 * back to its constant.
 */
package cn.fenlador.chatroom.api.requesthelper;

import android.text.TextUtils;

public enum ChatRoomEnterFrom {
    RoomList("roomlist"),
    Profile("profile"),
    DispatchCenter("dispatchlist");

    private String type;

    ChatRoomEnterFrom(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Null or unknown codes fall back to RoomList instead of failing.
     */
    public static ChatRoomEnterFrom valueOfStr(String model) {
        for (ChatRoomEnterFrom fps : values()) {
            if (TextUtils.equals(fps.getType(), model)) {
                return fps;
            }
        }
        return RoomList;
    }
}
