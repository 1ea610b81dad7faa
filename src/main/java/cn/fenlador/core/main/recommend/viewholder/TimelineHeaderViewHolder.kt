/*
 * Supplies the layout for the recommend feed's timeline header row and binds no item data.
 */
package cn.fenlador.core.main.recommend.viewholder

import cn.fenlador.core.R
import cn.fenlador.core.main.recommend.item.TimelineHeaderItem
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider

class TimelineHeaderViewHolder : ItemProvider<TimelineHeaderItem> {
    override fun getLayoutId(): Int {
        return R.layout.item_recommend_header
    }

    /**
     * Nothing is bound, so the header shows only what its layout defines.
     */
    override fun convert(holder: BaseViewHolder, item: TimelineHeaderItem, position: Int) {

    }
}
