/*
 * Holds SkillCategory entries as a home item whose type is 2. setSkills keeps the list as given,
 * with null allowed, and returns this so it can be chained after construction.
 */
package cn.fenlador.core.main.home.data;

import cn.fenlador.core.main.recommend.data.SkillCategory;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SkillItem extends HomeItem {

    @Nullable
    private List<SkillCategory> skills;

    @Nullable
    public final List<SkillCategory> getSkills() {
        return this.skills;
    }

    @NotNull
    public final SkillItem setSkills(@Nullable List<SkillCategory> skills) {
        this.skills = skills;
        return this;
    }

    @Override
    public int getItemType() {
        return 2;
    }

}
