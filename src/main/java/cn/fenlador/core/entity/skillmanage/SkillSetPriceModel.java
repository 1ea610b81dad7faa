/*
 * Price option from the server plus isSelected, which defaults to false and is set only on the
 * client.
 */
package cn.fenlador.core.entity.skillmanage;

import java.io.Serializable;

/**
 * 可设置的技能价格
 */
public class SkillSetPriceModel implements Serializable {
    public String Price;
    public String CanSet;          // 1 可设置
    public boolean isSelected;     // 本地选中状态
}
