/*
 * Describes one guard seat and this user's state on it; Reach is the only boolean, while Days and
 * the display texts are strings.
 */
package cn.fenlador.chatroom.entity;

/**
 * 电台主播的一个守护席位，以及当前用户在这个席位上的状态（是否已开通、剩余天数）。
 */
public class ChatRoomSeatInfo extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    public String SeatType;
    public String Tab;
    public String Title;
    public String Icon;
    public String IconText;
    /** 开通条件说明 */
    public String Remark;
    /** 是否已开通 */
    public boolean Reach;
    /** 剩余天数 */
    public String Days;
    public String ButtonText;
}
