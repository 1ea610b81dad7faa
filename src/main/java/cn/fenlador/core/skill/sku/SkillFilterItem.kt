/*
 * Holds one option for the skill filter and sort popups: a label, a mutable selected flag and the
 * id reported when it is picked. Equality compares all three fields.
 */
package cn.fenlador.core.skill.sku

/**
 * @description  技能过滤项
 */
class SkillFilterItem(
    val name: String,
    var selected: Boolean = false,
    val filterId: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkillFilterItem) return false
        if (!name.equals(other.name)) return false
        return selected == other.selected && filterId == other.filterId
    }

    /**
     * Folds name, then selected as 1 or 0, then filterId, each step multiplied by 31.
     */
    override fun hashCode(): Int {
        return run {
            name.hashCode() * 31 + if (selected) 1 else 0
        } * 31 + filterId.hashCode()
    }

    override fun toString(): String = "SKillFilterItem(name=$name, selected=$selected, filterId=$filterId)"
}
