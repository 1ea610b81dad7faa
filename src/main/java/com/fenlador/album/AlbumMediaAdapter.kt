/*
 * Binds media grid cells, loading each thumbnail from its uri and setting the checkbox from
 * SelectionManager's current selection. Cells whose rotation is 2 show a duration label; all
 * others show a tappable checkbox area handled by MediaCheckClickListener.
 */
package com.fenlador.album

import android.text.format.DateUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.view.SquareImageView
import com.fenlador.album.selection.SelectionManager
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class AlbumMediaAdapter(list: List<MediaItem>?) : BaseQuickAdapter<MediaItem, BaseViewHolder>(R.layout.item_album_media, list) {

    override fun convert(helper: BaseViewHolder, item: MediaItem) {
        ImageLoader.displayImage(helper.itemView.findViewById<SquareImageView>(R.id.iv_photo), item.uri)

        // Set on every bind, before the branch, so a recycled cell reflects this item's selection
        // rather than the previous item's.
        helper.itemView.findViewById<AppCompatCheckBox>(R.id.cb_select).isChecked = SelectionManager.getInstance().isSelected(item)

        // videos show their duration instead of a checkbox
        if (item.rotation == 2){
            helper.itemView.findViewById<FrameLayout>(R.id.fl_cb).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.txv_time).visibility = View.VISIBLE
            // The duration is divided by 1000 because formatElapsedTime takes seconds; for
            // example, 65000 becomes 65 and shows as 01:05.
            helper.itemView.findViewById<TextView>(R.id.txv_time).text = DateUtils.formatElapsedTime(item.duration/1000)
        }else{
            helper.itemView.findViewById<TextView>(R.id.txv_time).visibility = View.GONE
            helper.itemView.findViewById<FrameLayout>(R.id.fl_cb).visibility = View.VISIBLE
            helper.itemView.findViewById<FrameLayout>(R.id.fl_cb).setOnClickListener(MediaCheckClickListener(helper,item))
        }
    }

}
