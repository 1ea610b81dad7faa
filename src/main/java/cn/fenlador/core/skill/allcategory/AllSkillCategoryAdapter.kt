/*
 * Binds one skill tile in a category grid. It sizes the tile's root layout to a square a quarter
 * of the screen wide, then loads the skill icon and sets the skill name.
 */
package cn.fenlador.core.skill.allcategory

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.DensityUtil
import cn.fenlador.core.R
import cn.fenlador.core.entity.home.HomeSkillCagetoryModel

import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class AllSkillCategoryAdapter(list: List<HomeSkillCagetoryModel>):
        BaseQuickAdapter<HomeSkillCagetoryModel, BaseViewHolder>(R.layout.item_skill_all_category,list){

    override fun convert(helper: BaseViewHolder, item: HomeSkillCagetoryModel) {
        val layoutAllSkillCategory = helper.getView<LinearLayout>(R.id.layoutAllSkillCategory)
        // The cast assumes the item root sits directly in a RecyclerView driven by a
        // GridLayoutManager, as the group adapter sets up. Any other layout manager makes this
        // cast throw.
        val params = layoutAllSkillCategory.layoutParams as GridLayoutManager.LayoutParams

        // This is integer division by 4, so a 1080 px wide screen gives 270 px tiles. Reassigning
        // layoutParams below applies the new size.
        val width = DensityUtil.getwidthPixels(mContext)/4
        params.height = width
        params.width = width

        layoutAllSkillCategory.layoutParams = params


        val ivSkillImage = helper.getView<ImageView>(R.id.ivSkillImage)
        val tvSkillName = helper.getView<TextView>(R.id.tvSkillName)

        ImageLoader.displayImage(ivSkillImage, item.SkillIcon, R.drawable.image_circle_default)
        tvSkillName.text = item.SkillName
    }

}
