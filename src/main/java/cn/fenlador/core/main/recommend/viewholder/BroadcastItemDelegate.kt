/*
 * Binds the scrolling broadcast row: the item's notices become matching lists of text and parsed
 * colour for the MarqueeView, and tapping a notice opens its scheme link through ARouter.
 */
package cn.fenlador.core.main.recommend.viewholder

import android.widget.TextView
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.core.R
import cn.fenlador.core.main.recommend.item.BroadcastItem
import cn.fenlador.core.view.MarqueeView
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider

/**
 * @describe 轮播广播
 */
class BroadcastItemDelegate : ItemProvider<BroadcastItem> {

    override fun getLayoutId(): Int = R.layout.item_recommend_broadcast

    override fun convert(holder: BaseViewHolder, item: BroadcastItem, position: Int) {
        val noticeList = mutableListOf<String>()
        val colorList = mutableListOf<Int>()
        // Both lists are filled in broadcastList order with no skipped entries, so a marquee
        // position also indexes broadcastList in the click listener.
        for (notice in item.broadcastList) {
            // 存在空内容时不更新广播
            if (notice.content.isNullOrEmpty()) return
            noticeList.add(notice.content!!)
            colorList.add(ColorUtils.parseColor(notice.textColor))
        }
        val marqueeView = holder.itemView.findViewById<MarqueeView>(R.id.view_flipper)
        // After an early return, neither the notices nor this listener are replaced, so the view
        // keeps what its previous bind set.
        marqueeView.setOnItemClickListener(BroadcastClickListener(item))
        marqueeView.setNoticesWithPositions(noticeList, colorList)
    }

    private class BroadcastClickListener(private val item: BroadcastItem) : MarqueeView.OnItemClickListener {

        override fun onItemClick(position: Int, view: TextView?) {
            if (position < 0 || position >= item.broadcastList.size) return
            val schemeLink = item.broadcastList[position].schemeLink
            if (schemeLink.isNullOrEmpty()) return
            ARouter.getInstance().build(schemeLink).navigation()
        }
    }
}
