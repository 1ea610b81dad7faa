/*
 * Binds the publish screen's media grid: an item with a null uri is drawn as the add-photo tile,
 * and any other item as its rounded image with a delete button.
 */
package com.fenlador.timeline.publish

import android.view.View
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.SquareImageView
import com.fenlador.album.MediaItem
import com.fenlador.timeline.R
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class TimelineImageAdapter(list: List<MediaItem>?) :
    BaseQuickAdapter<MediaItem, BaseViewHolder>(
        R.layout.item_timeline_image_publish,
        list
    ) {


    override fun convert(helper: BaseViewHolder,  item: MediaItem) {
        if (item.uri == null) {
            ImageLoader.displayImage(
                helper.itemView.findViewById<SquareImageView>(R.id.iv_image),
                R.drawable.item_add_photo
            )

            // Visibility is set in both branches because a recycled holder may still carry the
            // other state.
            val deleteSwitch = helper.itemView.findViewById<QMUIAlphaImageButton>(R.id.btn_delete)
            deleteSwitch.visibility = View.GONE

        } else {
            ImageLoader.displayRoundCornerImage(
                helper.itemView.findViewById<SquareImageView>(R.id.iv_image),
                item.uri,
                ResourceUtils.getDimension(R.dimen.dp_8)
            )

            val deleteSwitch = helper.itemView.findViewById<QMUIAlphaImageButton>(R.id.btn_delete)
            deleteSwitch.visibility = View.VISIBLE

            // Registers the delete button as a child click, so the adapter's child click listener
            // gets its taps; the add tile registers none.
            helper.addOnClickListener(R.id.btn_delete)
        }
    }


}
