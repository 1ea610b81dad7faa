/*
 * Carries the skill ids, skill name, user id, price and unit picked for a new order, all as plain
 * strings.
 */
package cn.fenlador.core.entity.order;

import java.io.Serializable;

/**
 * 用于创建订单的技能模型
 *
 */
public class CreateOrderSkillModel implements Serializable {
    public String SkillId;
    public String UserId;
    public String SkillName;
    public String UserSkillId;
    public String Price;
    public String UnitName;
}
