/*
 * Carries one dispatch order's details as strings: id, status, elapsed seconds, requirement, price
 * range, skill, order time, dispatched user count and gender.
 */
package cn.fenlador.chatroom.entity;

public class DispatchOrderDetailModel extends ChatRoomModel {
    private static final long serialVersionUID = -3567354994587150685L;
    public String DispatchOrderId;
    public String Status;
    public String PassedSeconds;
    public String CustomerRequirement;
    public String PriceRange;
    public String SkillId;
    public String SkillName;
    public String OrderTime;
    public String DispatchUserCount;
    public String Gender;
}
