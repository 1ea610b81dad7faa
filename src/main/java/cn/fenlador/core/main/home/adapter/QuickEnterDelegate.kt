/*
 * Binds the quick enter row of a multi-type list from an EntranceItem, showing a fixed icon, an
 * online count and up to three anchor avatars. convert returns early at each missing piece. A row
 * with no entrance data shows only the icon, and a row with no anchors shows no avatars.
 */
package cn.fenlador.core.main.home.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.widget.litepager.LitePager
import cn.fenlador.core.R
import cn.fenlador.core.main.home.data.EntranceItem
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider

class QuickEnterDelegate : ItemProvider<EntranceItem> {

    override fun getLayoutId(): Int {
        return R.layout.item_room_quick_enter
    }

    override fun convert(holder: BaseViewHolder, item: EntranceItem, position: Int) {
        val icon = holder.getView<ImageView>(R.id.iv_icon_quick_enter)
        ImageLoader.displayImageNoDefault(icon, R.drawable.icon_quick_enter_room)
        // The icon is set before this check, so it appears even when the entrance data is null.
        val quickEnterData = item.entrance ?: return
        val onlineCountView = holder.getView<TextView>(R.id.txv_online_count)
        onlineCountView.text = quickEnterData.onlineCount

        val lists = quickEnterData.items
        if(lists.isNullOrEmpty()){
            return
        }
        val anchorPager = quickEnterData.items ?: return

        val parentView = holder.itemView.findViewById<LitePager>(R.id.anchor_pager)
        // The avatar views are built only when the pager does not already hold three children. A row
        // that is already filled is not rebuilt.
        if (parentView == null) {
            return
        }
        val size = 3
        if (parentView.childCount != size) {
            parentView.removeAllViews()
            for (i in 0 until size) {
                parentView.addView(R.layout.layout_quick_enter_anchor)
            }
        }

        val anchorCount = anchorPager.size

        // When fewer than three anchors exist, the spare slots repeat the first one, so one anchor
        // fills all three slots with the same avatar. Index 0 is always valid here because an
        // empty list returned earlier.
        for (i in 0 until size) {
            val anchor = if (i < anchorCount) {
                anchorPager[i]
            } else {
                anchorPager[0]
            }
            val itemView = holder.itemView.findViewById<LitePager>(R.id.anchor_pager).getChildAt(i)
            ImageLoader.displaySmallCircleImage(
                    itemView.findViewById<ImageView>(R.id.iv_avatar),
                    anchor.avatar
            )
        }
    }
}
