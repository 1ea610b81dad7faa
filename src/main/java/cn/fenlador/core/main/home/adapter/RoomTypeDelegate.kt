/*
 * Binds a paged grid of room categories from a RecommendUserItem. The grid is given the list size.
 * A click listener and an image text loader, both built from the same list, answer each grid
 * position with that category's link, icon and name. The grid's setters chain together and end
 * with show.
 */
package cn.fenlador.core.main.home.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.widget.viewpager2.GridViewPager
import cn.fenlador.core.R
import cn.fenlador.core.main.home.data.RecommendUserItem
import cn.fenlador.core.main.home.data.RoomCategory
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider

class RoomTypeDelegate : ItemProvider<RecommendUserItem> {

    override fun getLayoutId(): Int {
        return R.layout.item_room_type
    }

    override fun convert(holder: BaseViewHolder, item: RecommendUserItem, position: Int) {
        val gridViewPager = holder.getView<GridViewPager>(R.id.grid_viewpager)
        // A null user list leaves the grid as it was.
        val tabs = item.users ?: return

        gridViewPager.setDataAllCount(tabs!!.size)
            .setImageWidth(54)
            .setImageHeight(54)
            .setGridItemClickListener(RoomTypeClickListener(tabs, gridViewPager, holder))
            .setImageTextLoaderInterface(RoomTypeImageTextLoader(tabs))
            .show()
    }

    class RoomTypeClickListener(
        private val categories: List<RoomCategory>,
        pager: GridViewPager,
        private val holder: BaseViewHolder
    ) : GridViewPager.GridItemClickListener {

        override fun click(position: Int) {
            // The position is used as a plain index into the list, so it must lie within the count
            // given to setDataAllCount.
            val link = categories[position].schema
            if (!TextUtils.isEmpty(link)) {
                // Navigation uses the holder's context, and categories with an empty link are
                // skipped.
                ARouter.getInstance().build(link).navigation(holder.context)
            }
        }
    }

    class RoomTypeImageTextLoader(private val categories: List<RoomCategory>) : GridViewPager.ImageTextLoaderInterface {

        override fun displayImageText(icon: ImageView, textView: TextView, position: Int) {
            ImageLoader.displayImageNoDefault(icon, categories[position].tabIcon)
            textView.text = categories[position].tabName
        }
    }
}
