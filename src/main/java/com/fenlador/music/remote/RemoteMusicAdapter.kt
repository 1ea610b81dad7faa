/*
 * Binds each Music row to its title, singer and uploader texts and to a download control that is
 * either a button or a CircleProgress. Each bind first resets the row to its default look. Rows
 * that already have a file show a completed icon and get no click. Other rows register the button
 * as a child click for the fragment, show the spinner while downloading, and switch back to the
 * completed icon at 100 percent.
 */
package com.fenlador.music.remote

import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import cn.fenlador.baselib.utils.ResourceUtils
import com.fenlador.music.R
import com.fenlador.music.data.entity.Music
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class RemoteMusicAdapter(list: MutableList<Music>?) :
        BaseQuickAdapter<Music, com.fenlador.ui.baseadapter.BaseViewHolder>(R.layout.music_item_remote, list) {

    override fun convert(helper: com.fenlador.ui.baseadapter.BaseViewHolder, item: Music) {
        helper.let {
            it.itemView.findViewById<TextView>(R.id.txv_music_title).text = item.MusicName
            it.itemView.findViewById<TextView>(R.id.txv_music_author).text = ResourceUtils.getString(R.string.music_singer, item.Singer)
            it.itemView.findViewById<TextView>(R.id.txv_music_uploader).text = ResourceUtils.getString(R.string.music_uploader, item.UploadUserName)

            // The row is reset first because holders are reused, so a recycled row would otherwise
            // keep another item's spinner or icon.
            it.itemView.findViewById<QMUIAlphaImageButton>(R.id.btn_download).visibility = View.VISIBLE
            it.itemView.findViewById<CircleProgress>(R.id.pb_download).visibility = View.GONE

            it.itemView.findViewById<QMUIAlphaImageButton>(R.id.btn_download).setImageResource(R.drawable.music_icon_download)
            // A non-empty file path means the song is stored, so the row shows the completed icon
            // and returns before any click listener is added.
            if (!TextUtils.isEmpty(item.filePath)) {
                it.itemView.findViewById<QMUIAlphaImageButton>(R.id.btn_download).setImageResource(R.drawable.music_icon_load_complete)
                return
            } else {
                // Only rows with no file forward taps on the button to the fragment's item-child
                // click listener.
                it.addOnClickListener(R.id.btn_download)

                if (item.downloading) {
                    it.itemView.findViewById<QMUIAlphaImageButton>(R.id.btn_download).visibility = View.GONE
                    it.itemView.findViewById<CircleProgress>(R.id.pb_download).visibility = View.VISIBLE
                    it.itemView.findViewById<CircleProgress>(R.id.pb_download).setProgress(item.percent)
                }

                // At 100 the row shows the completed icon again, whether or not filePath is set
                // yet, and binding itself clears downloading on the item.
                if (item.percent == 100) {
                    it.itemView.findViewById<QMUIAlphaImageButton>(R.id.btn_download).setImageResource(R.drawable.music_icon_load_complete)
                    it.itemView.findViewById<ImageButton>(R.id.btn_download).visibility = View.VISIBLE
                    item.downloading = false
                    it.itemView.findViewById<CircleProgress>(R.id.pb_download).visibility = View.GONE
                }
            }
        }
    }
}
