/*
 * Shows each starred user as a row with only the user's Avatar loaded into the iv_avatar view as a
 * small circular image through ImageLoader; no other field of the item is bound.
 */
package com.fenlador.timeline.detail.star

import cn.fenlador.baselib.imageload.ImageLoader
import com.fenlador.timeline.R
import com.fenlador.timeline.data.TimelineStarUser
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class TimelineStarAdapter(list: MutableList<TimelineStarUser>?) : BaseQuickAdapter<TimelineStarUser, BaseViewHolder>(R.layout.item_timeline_start_user, list){
    override fun convert(helper: BaseViewHolder, item: TimelineStarUser) {
        ImageLoader.displaySmallCircleImage(helper.itemView.findViewById(R.id.iv_avatar), item.Avatar)
    }
}
