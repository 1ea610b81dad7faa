/*
 * Binds Music rows for the playlist and highlights the track that MusicPlayer2 reports as current.
 * Each bind first resets the three text colors and hides the playing icon. It then gives the
 * current track the accent color, and shows the icon only while the player is playing. The reset
 * matters because recycled holders keep the last row's styling. The delete button is registered as
 * a child click so the owning list can handle it.
 */
package com.fenlador.music.playlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.fenlador.baselib.utils.ResourceUtils
import com.fenlador.music.MusicPlayer2
import com.fenlador.music.R
import com.fenlador.music.data.entity.Music
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class PlayListAdapter(datas: MutableList<Music>?) : BaseQuickAdapter<Music, BaseViewHolder>(R.layout.music_item_play_list, datas) {

    /**
     * Both colors are resolved once per adapter instance.
     */
    private val normalTextColor = ResourceUtils.getColor(R.color.white)
    private val highlightTextColor = ResourceUtils.getColor(R.color.colorAccent)

    override fun convert(helper: BaseViewHolder, item: Music) {
        helper.itemView.findViewById<TextView>(R.id.txv_music_title).text = item.MusicName
        helper.itemView.findViewById<TextView>(R.id.txv_music_author).text = ResourceUtils.getString(R.string.music_singer, item.Singer)
        helper.itemView.findViewById<TextView>(R.id.txv_music_uploader).text = ResourceUtils.getString(R.string.music_uploader, item.UploadUserName)
        helper.addOnClickListener(R.id.btn_delete)
        helper.itemView.findViewById<TextView>(R.id.txv_music_title).setTextColor(normalTextColor)
        helper.itemView.findViewById<TextView>(R.id.txv_music_author).setTextColor(normalTextColor)
        helper.itemView.findViewById<TextView>(R.id.txv_music_uploader).setTextColor(normalTextColor)
        helper.itemView.findViewById<ImageView>(R.id.iv_playing).visibility = View.GONE

        if (MusicPlayer2.getInstance().isCurrent(item)) {
            helper.itemView.findViewById<TextView>(R.id.txv_music_title).setTextColor(highlightTextColor)
            helper.itemView.findViewById<TextView>(R.id.txv_music_author).setTextColor(highlightTextColor)
            helper.itemView.findViewById<TextView>(R.id.txv_music_uploader).setTextColor(highlightTextColor)

            // A current but paused track is highlighted without the playing icon.
            if (MusicPlayer2.getInstance().isPlaying) helper.itemView.findViewById<ImageView>(R.id.iv_playing).visibility = View.VISIBLE
        }
    }
}
