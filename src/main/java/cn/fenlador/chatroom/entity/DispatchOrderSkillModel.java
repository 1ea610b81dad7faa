/*
 * A skill that can be dispatched, with its icon and the offered price ranges as strings.
 */
package cn.fenlador.chatroom.entity;

import java.util.List;

/**
 * 派单可选的技能及其价格区间。
 */
public class DispatchOrderSkillModel extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    public String SkillId;
    public String SkillName;
    public String SkillIcon;
    public List<String> PriceRangeList;
}
