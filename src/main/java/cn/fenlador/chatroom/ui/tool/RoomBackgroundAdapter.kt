/*
 * Binds room background items into rows. Each row shows a rounded thumbnail, a tag icon and a
 * name. A cover and lock mark backgrounds the user does not have, and a selection marker marks the
 * one in use.
 */
package cn.fenlador.chatroom.ui.tool

import android.view.View
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.view.RoundRectOutlineProvider
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.RoomBackgroundImage
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import kotlinx.android.synthetic.main.item_room_background.view.*

class RoomBackgroundAdapter(list: List<RoomBackgroundImage>?): BaseQuickAdapter<RoomBackgroundImage, BaseViewHolder>(R.layout.item_room_background, list) {

    // One outline provider is shared by all rows. Clipping to it gives every thumbnail the same
    // rounded corners.
    private val outlineProvider = RoundRectOutlineProvider(ImageLoader.ROUND_RADIUS_BIG)

    override fun convert(helper: BaseViewHolder, item: RoomBackgroundImage) {
        with(helper.itemView) {
            iv_img.outlineProvider = outlineProvider
            iv_img.clipToOutline = true
            ImageLoader.displayImage(iv_img, item.BackgroundThumb)
            ImageLoader.displayImageNoDefault(iv_tag, item.TagIcon)
            txv_name.text = item.BackgroundName
            // Both branches set visibility explicitly because rows are reused. Without the GONE
            // branch, a recycled row would keep the lock from an earlier item.
            if (item.hasGot()) {
                view_cover.visibility = View.GONE
                iv_lock.visibility = View.GONE
            } else {
                view_cover.visibility = View.VISIBLE
                iv_lock.visibility = View.VISIBLE
            }
            // hasGot and inUse are checked separately, so a row can show the lock and the
            // selection marker together if the item reports both.
            if (item.inUse()) {
                view_select.visibility = View.VISIBLE
            } else {
                view_select.visibility = View.GONE
            }
        }
    }

}
