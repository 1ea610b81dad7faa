/*
 * One hit-egg win record: the gift's id, name, image, diamond value, count and creation time, all
 * as strings.
 */
package cn.fenlador.chatroom.entity;

/**
 * 砸蛋中奖记录的一条。
 */
public class ChatRoomHitEggRecordModel extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    public String GiftId;
    public String GiftName;
    public String GiftImage;
    public String GiftDiamond;
    public String GiftCount;
    public String CreateTime;
}
