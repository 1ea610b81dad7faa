/*
 * Groups the price tiers under one level name for the price explanation.
 */
package cn.fenlador.core.entity.skillmanage;

import java.io.Serializable;
import java.util.List;

/**
 * 技能价格说明：某个等级的阶梯价格
 */
public class SkillPriceDescriptionModel implements Serializable {
    public String LevelName;
    public List<SkillPriceDescriptionDetailModel> PriceList;
}
