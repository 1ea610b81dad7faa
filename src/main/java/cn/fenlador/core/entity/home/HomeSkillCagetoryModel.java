/*
 * Plain serializable holder for one skill category's id, name and icon.
 */
package cn.fenlador.core.entity.home;

import java.io.Serializable;

public class HomeSkillCagetoryModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String SkillId;
    public String SkillName;
    public String SkillIcon;

}
