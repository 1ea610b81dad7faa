/*
 * Adapter for the grid of skill categories that shows each category's icon and name; it keeps no
 * state of its own beyond the list passed to BaseQuickAdapter.
 */
package cn.fenlador.core.main.recommend.viewholder

import android.widget.ImageView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.widget.MediumTextView
import cn.fenlador.core.R
import cn.fenlador.core.main.recommend.data.SkillCategory
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class CategoryAdapter(list: List<SkillCategory>) :
        BaseQuickAdapter<SkillCategory, BaseViewHolder>(R.layout.item_recomend_category, list) {

    override fun convert(helper: BaseViewHolder, item: SkillCategory) {
        // Both views are written on every bind, so a recycled row never keeps the previous
        // category's icon or name.
        with(helper.itemView) {
            // 设置分类图标
            val ivIcon = findViewById<ImageView>(R.id.iv_icon)
            ImageLoader.displayImageNoDefault(ivIcon, item.SkillIcon)
            // 设置分类名称
            val txvSkillName = findViewById<MediumTextView>(R.id.txv_skill_name)
            txvSkillName.text = item.SkillName
        }
    }
}
