/*
 * One purchasable guard-seat option: id, type, name, price and duration, all as strings.
 */
package cn.fenlador.chatroom.entity;

/**
 * 电台守护席位的开通配置：席位类型、价格（钻石）与时长（天）。
 */
public class ChatRoomSeatConfigModel extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    public String ConfigId;
    public String SeatType;
    public String SeatName;
    public String Price;
    public String TimeSpan;
}
