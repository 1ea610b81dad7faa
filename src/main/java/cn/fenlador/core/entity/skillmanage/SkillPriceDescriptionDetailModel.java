/*
 * One price tier; both the price and the order threshold arrive as strings.
 */
package cn.fenlador.core.entity.skillmanage;

import java.io.Serializable;

/**
 * 阶梯价格：达到接单数后可设置的价格
 */
public class SkillPriceDescriptionDetailModel implements Serializable {
    public String Price;
    public String LimitOrderCount;
}
