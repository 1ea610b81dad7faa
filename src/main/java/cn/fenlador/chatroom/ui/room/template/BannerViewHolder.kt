/*
 * Holds a view for a RecyclerView without binding anything.
 */
package cn.fenlador.chatroom.ui.room.template

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
