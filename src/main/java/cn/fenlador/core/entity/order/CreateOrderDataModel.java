/*
 * Public fields filled by deserialization; CurrentServerTime arrives as a string rather than a
 * number.
 */
package cn.fenlador.core.entity.order;

import java.io.Serializable;
import java.util.List;

/**
 * 下单页数据：大神信息和他可下单的技能
 */
public class CreateOrderDataModel implements Serializable {
    public String NickName;
    public String Avatar;
    public String CurrentServerTime;
    public List<CreateOrderSkillModel> UserSkillList;
}
