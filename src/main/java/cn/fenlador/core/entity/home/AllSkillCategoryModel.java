/*
 * One skill category with its name and skill list. The list may be null if the payload omits it.
 */
package cn.fenlador.core.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 全部技能：一个分类及其下的技能
 */
public class AllSkillCategoryModel implements Serializable {

    /**
     * A fixed serial version, so serialized copies stay compatible while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    public String CategoryName;
    public List<HomeSkillCagetoryModel> SkillList;
}
