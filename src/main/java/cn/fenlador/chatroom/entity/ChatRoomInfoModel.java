/*
 * Holds a snapshot of a room's seat state: a version number, remaining time, the current user's
 * own seat, the owner's seat, and the lists of seated and queued users. Queued users use the
 * nested waiter type, whose hasUser treats a null or empty UserId as an empty slot.
 */
package cn.fenlador.chatroom.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ChatRoomInfoModel extends ChatRoomModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 版本控制 */
    public int Version;
    /** 剩余时长 */
    public int SurplusTime;
    /** 自己麦位序号 -1：不在麦上，0：房主，其余按正常排序 */
    public String Section;
    /** 房间名 */
    public String RoomName;
    public String TemplateId;
    /** 房间id */
    public String ChatroomId;
    /** 广播房主的位置（NULL没有房主） */
    public ChatRoomSeatModel MasterSeat;
    /** 麦上列表 */
    public List<ChatRoomSeatModel> SeatList;
    /** 广播排麦列表 */
    public List<ChatRoomRadioWaiter> WaitingUserQueue;

    public static class ChatRoomRadioWaiter implements Serializable {
        public String SeatType;
        public String UserId;

        /**
         * Any non-null, non-empty UserId counts as occupied.
         */
        public boolean hasUser() {
            if (!TextUtils.isEmpty(UserId)) {
                return true;
            }
            return false;
        }
    }
}
