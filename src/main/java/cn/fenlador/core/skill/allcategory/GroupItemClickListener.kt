/*
 * Opens the skill list screen for a tapped tile inside a category grid. The skill is looked up by
 * position in the category that was captured at bind time.
 */
package cn.fenlador.core.skill.allcategory

import android.view.View

import cn.fenlador.core.entity.home.AllSkillCategoryModel
import cn.fenlador.core.skill.sku.SkillSkuListActivity

import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

internal class GroupItemClickListener(private val category: AllSkillCategoryModel, private val holder: BaseViewHolder): BaseQuickAdapter.OnItemClickListener {
    /**
     * item点击事件, 打开该技能的列表页
     */
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        category.SkillList?.let {
            // Positions at or past the end of SkillList are ignored instead of indexing out of
            // range. The holder's context launches the screen.
            if (it.size> position){
                val skillCagetoryModel = category.SkillList[position]
                SkillSkuListActivity.start(holder.context, skillCagetoryModel.SkillName, skillCagetoryModel.SkillId)
            }
        }

    }
}
