/*
 * Holds one radio-room ranking entry as strings: the user's id, avatar and nickname, a countdown,
 * and three guard-card times for bronze, silver and gold.
 */
package cn.fenlador.chatroom.entity;

import java.io.Serializable;

public class RadioRankModel extends ChatRoomModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String UserId;
    public String Avatar;
    public String NickName;
    /** 倒计时 */
    public String TimeDiff;
    /** 铜卡免麦时间 */
    public String BronzeGuardTime;
    /** 银卡免麦时间 */
    public String SilverGuardTime;
    /** 金卡免麦时间 */
    public String GoldGuardTime;
}
