/*
 * Grid adapter that binds each MediaItem to the item_album_photo layout and loads its content uri
 * into the square image view through the shared ImageLoader.
 */
package com.fenlador.album

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.view.SquareImageView
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class PhotoAdapter(list: List<MediaItem>?) :
    BaseQuickAdapter<MediaItem, BaseViewHolder>(R.layout.item_album_photo, list) {

    override fun convert(helper: BaseViewHolder, item: MediaItem) {
        val iconIv = helper.itemView.findViewById<SquareImageView>(R.id.iv_photo)
        ImageLoader.displayImage(iconIv, item.uri)
    }
}
