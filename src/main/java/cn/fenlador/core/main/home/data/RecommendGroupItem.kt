/*
 * Wraps one SkillUserModel as a home list item with view type 3. updateSection sets it and returns
 * the item for chaining.
 */
package cn.fenlador.core.main.home.data

import cn.fenlador.core.main.recommend.data.SkillUserModel

class RecommendGroupItem : HomeItem() {

    var section: SkillUserModel? = null

    fun updateSection(data: SkillUserModel): RecommendGroupItem {
        this.section = data
        return this
    }

    override fun getItemType(): Int {
        return 3
    }

}
