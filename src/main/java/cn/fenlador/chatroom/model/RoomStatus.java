/*
 * Maps the numeric room status to a constant. valueOf scans the constants and returns UNKNOWN for
 * any number without a match, e.g. 3 or -1.
 */
package cn.fenlador.chatroom.model;

/**
 * 自己房间的状态，checkChatRoomStatus 返回的数字：1 正常，2 冻结，其他为未开通。
 */
public enum RoomStatus {
    UNKNOWN(0),
    NORMAL(1),
    FROZEN(2);

    private final int value;

    RoomStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static RoomStatus valueOf(int value) {
        for (RoomStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
