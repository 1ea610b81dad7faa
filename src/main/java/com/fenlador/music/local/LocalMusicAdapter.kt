/*
 * Binds each Music to a list row showing title, singer and uploader, and switches the row between
 * two modes. In edit mode a delete button shows, and its clicks reach the item-child listener;
 * otherwise a checkbox reflects playlist membership. Changing the mode rebinds every row.
 */
package com.fenlador.music.local

import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import cn.fenlador.baselib.utils.ResourceUtils
import com.fenlador.music.R
import com.fenlador.music.data.entity.Music
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class LocalMusicAdapter(list: List<Music>?) : BaseQuickAdapter<Music, BaseViewHolder>(R.layout.music_item_local, list) {

    private var editMode = false

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // A full refresh is needed because every visible row must swap its control.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: Music) {
        helper.itemView.findViewById<TextView>(R.id.txv_music_title).text = item.MusicName
        helper.itemView.findViewById<TextView>(R.id.txv_music_author).text = ResourceUtils.getString(R.string.music_singer, item.Singer)
        helper.itemView.findViewById<TextView>(R.id.txv_music_uploader).text = ResourceUtils.getString(R.string.music_uploader, item.UploadUserName)

        // Both controls are hidden first because a recycled row may still show whichever one its
        // previous binding made visible.
        helper.itemView.findViewById<ImageButton>(R.id.btn_delete).visibility = View.GONE
        helper.itemView.findViewById<CheckBox>(R.id.checkbox).visibility = View.GONE

        if (editMode) {
            helper.itemView.findViewById<ImageButton>(R.id.btn_delete).visibility = View.VISIBLE
            helper.addOnClickListener(R.id.btn_delete)
        } else {
            helper.itemView.findViewById<CheckBox>(R.id.checkbox).visibility = View.VISIBLE
            helper.itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = item.isInPlayList()
        }
    }

}
