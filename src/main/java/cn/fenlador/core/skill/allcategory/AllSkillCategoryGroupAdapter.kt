/*
 * Binds one category group row. It writes the group name and fills the row's nested RecyclerView
 * with a four-column grid of that group's skills.
 */
package cn.fenlador.core.skill.allcategory

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.fenlador.baselib.utils.ViewUtil
import cn.fenlador.core.R
import cn.fenlador.core.entity.home.AllSkillCategoryModel

import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class AllSkillCategoryGroupAdapter(list: List<AllSkillCategoryModel>) : BaseQuickAdapter<AllSkillCategoryModel, BaseViewHolder>(R.layout.item_home_group_skill_category, list){

    override fun convert(helper: BaseViewHolder, item: AllSkillCategoryModel) {

        val tvGroupName = helper.getView<TextView>(R.id.tvGroupName)
        tvGroupName.text = item.CategoryName
        val rvGroup = helper.getView<RecyclerView>(R.id.rvGroup)
        ViewUtil.initGridRecyclerView(rvGroup, 4)

        // A new inner adapter and click listener are built on every bind. A recycled row therefore
        // always shows the skills of the item it is currently bound to.
        val skillCategoryAdapter = AllSkillCategoryAdapter(item.SkillList)
        rvGroup.adapter = skillCategoryAdapter

        skillCategoryAdapter.setOnItemClickListener(GroupItemClickListener(item, helper))
    }
}
