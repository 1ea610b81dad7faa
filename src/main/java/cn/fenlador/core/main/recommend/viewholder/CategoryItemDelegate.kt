/*
 * Shows one recommend-list row as a five-column grid of skill categories, and opens a tapped
 * category's scheme link through ARouter. The first time a recycled row is bound, convert builds
 * the inner adapter and attaches the click listener. Later binds of that row only swap in the new
 * category list.
 */
package cn.fenlador.core.main.recommend.viewholder

import android.view.View
import cn.fenlador.baselib.utils.ViewUtil
import cn.fenlador.core.R
import cn.fenlador.core.main.recommend.data.SkillCategory
import cn.fenlador.core.main.recommend.item.CategoryItem
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider
import kotlinx.android.synthetic.main.item_recommend_category.view.*

class CategoryItemDelegate : ItemProvider<CategoryItem> {

    override fun getLayoutId(): Int {
        return R.layout.item_recommend_category
    }

    override fun convert(holder: BaseViewHolder, item: CategoryItem, position: Int) {
        val rvAdapter: BaseQuickAdapter<SkillCategory, BaseViewHolder>

        //ui
        ViewUtil.initGridRecyclerView(holder.itemView.rv_category, 5)

        // A null adapter means this item view has never been bound. Creating the adapter only here
        // keeps one adapter and one click listener per inner RecyclerView, however often the row
        // is recycled.
        if (holder.itemView.rv_category.adapter == null) {
            rvAdapter = CategoryAdapter(item.categoryList)
            holder.itemView.rv_category.adapter = rvAdapter
            rvAdapter.setOnItemClickListener(CategoryItemClickListener)
        } else {
            rvAdapter = holder.itemView.rv_category.adapter as CategoryAdapter
            rvAdapter.setNewData(item.categoryList)
        }

    }

    private object CategoryItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(p0: BaseQuickAdapter<Any, BaseViewHolder>?, p1: View?, p2: Int) {
            // Taps outside the data are ignored, for example p2 = 5 when there are five
            // categories. Categories whose link is null or empty are ignored too, so nothing is
            // opened for them.
            if (p2 < 0 || p0!!.data.size <= p2) return
            val skillCategory = p0.data[p2] as SkillCategory
            val link = skillCategory.SchemeLink
            if (link.isNullOrEmpty()) return
            ARouter.getInstance().build(link).navigation()
        }

    }

}
