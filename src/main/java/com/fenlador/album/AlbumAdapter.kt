/*
 * Binds rows of a single-select album list. Each row shows a cover loaded from the album's uri,
 * its name, its item count formatted through format_count, and a tick shown only on the selected
 * row.
 */
package com.fenlador.album

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ResourceUtils
import com.fenlador.ui.baseadapter.BaseSingleSelectQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class AlbumAdapter (list: List<AlbumItem>?) : BaseSingleSelectQuickAdapter<AlbumItem, BaseViewHolder>(R.layout.item_album, list) {

    override fun convert(helper: BaseViewHolder, item: AlbumItem) {
        super.convert(helper, item)
        ImageLoader.displayImage(helper.itemView.findViewById<ImageView>(R.id.iv_album_cover), item.uri)
        helper.itemView.findViewById<TextView>(R.id.txv_album_name).text = item.displayName
        helper.itemView.findViewById<TextView>(R.id.txv_count).text = ResourceUtils.getString(R.string.format_count, item.count)

        // Both branches set visibility because rows are recycled. Setting it only when selected
        // would leave a stale tick on a reused row.
        if (isSelectedItem){
            helper.itemView.findViewById<ImageView>(R.id.iv_select).visibility = View.VISIBLE
        }else{
            helper.itemView.findViewById<ImageView>(R.id.iv_select).visibility = View.GONE
        }
    }
}
