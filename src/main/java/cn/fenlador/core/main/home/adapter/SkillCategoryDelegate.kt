/*
 * Binds a paged grid of skill categories from a SkillItem, in the same way as the room type row
 * but with 48 sized images. The grid receives the list size first. It then gets a loader that sets
 * each cell's icon and name, and a listener that opens the cell's scheme link through ARouter.
 */
package cn.fenlador.core.main.home.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.widget.viewpager2.GridViewPager
import cn.fenlador.core.R
import cn.fenlador.core.main.home.data.SkillItem
import cn.fenlador.core.main.recommend.data.SkillCategory
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider

class SkillCategoryDelegate : ItemProvider<SkillItem> {

    override fun getLayoutId(): Int {
        return R.layout.item_skill_category
    }

    override fun convert(holder: BaseViewHolder, item: SkillItem, position: Int) {
        val gridViewPager = holder.getView<GridViewPager>(R.id.grid_viewpager)
        // Without a skill list, convert returns and the grid keeps whatever it showed before.
        val skillCategories = item.skills ?: return
        gridViewPager.setDataAllCount(skillCategories!!.size)
            .setImageWidth(48)
            .setImageHeight(48)
            .setImageTextLoaderInterface(SkillCategoryImageLoader(skillCategories))
            .setGridItemClickListener(SkillCategoryClickListener(skillCategories, gridViewPager,holder))
            .show()
    }

    class SkillCategoryClickListener(
        private val categories: List<SkillCategory>,
        pager: GridViewPager,
        private val holder: BaseViewHolder
    ) : GridViewPager.GridItemClickListener {

        override fun click(position: Int) {
            // Cells are matched to categories by position, so the loader and the listener read
            // from the same list that was given to the grid.
            val link = categories[position]
            // An empty link makes the click do nothing.
            if (link.SchemeLink.isNullOrEmpty()) return
            ARouter.getInstance().build(link.SchemeLink).navigation(holder.context)
        }
    }

    class SkillCategoryImageLoader(private val categories: List<SkillCategory>) : GridViewPager.ImageTextLoaderInterface {

        override fun displayImageText(icon: ImageView, textView: TextView, position: Int) {
            ImageLoader.displayImageNoDefault(icon, categories[position].SkillIcon)
            textView.text = categories[position].SkillName
        }
    }
}
