/*
 * One skill category name paired with the list of skills that can be applied for under it.
 */
package cn.fenlador.core.entity.skillmanage;

import java.io.Serializable;
import java.util.List;

/**
 * 可申请技能的分类
 */
public class SkillGroupModel implements Serializable {
    public String CategoryName;
    public List<SkillModel> ApplySkillDTOList;
}
