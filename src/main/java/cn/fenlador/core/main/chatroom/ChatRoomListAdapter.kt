/*
 * Binds each chat room entry of the grid to its item view: cover image, optional tab tag icon,
 * lock badge, host name, room name and online count. Each bind sets the visibility of every
 * toggled view, so a recycled holder never keeps state from an earlier room.
 */
package cn.fenlador.core.main.chatroom

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.SquareImageView
import cn.fenlador.baselib.widget.MediumTextView
import cn.fenlador.core.R
import cn.fenlador.core.entity.home.ChatRoomListModel
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class ChatRoomListAdapter(items: List<ChatRoomListModel>?) : BaseQuickAdapter<ChatRoomListModel, BaseViewHolder>(R.layout.item_hot_chat_room, items) {
    override fun convert(holder: BaseViewHolder, item: ChatRoomListModel) {
        holder.itemView.run {
            val ivRoomCover = findViewById<SquareImageView>(R.id.ivRoomCover)
            ImageLoader.displayImage(ivRoomCover, ImageLoader.formatterBigSize(item.RoomAvatar))
        }
        // The tag is hidden first and shown again only when a tag icon exists, so a recycled row
        // does not show the previous room's tag.
        holder.itemView.findViewById<ImageView>(R.id.ivTabTag).visibility = View.GONE
        if (!TextUtils.isEmpty(item.TabTagIcon)) {
            holder.itemView.findViewById<ImageView>(R.id.ivTabTag).visibility = View.VISIBLE
            ImageLoader.displayImageNoDefault(holder.itemView.findViewById(R.id.ivTabTag), item.TabTagIcon)
        }
        // Both branches set visibility because this view may be reused from a locked room.
        if (item.isLocked()) {
            holder.itemView.findViewById<ImageView>(R.id.iv_lock).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_lock).visibility = View.GONE
        }

        val hostNickname = item.HostNickName
        // An empty or null host nickname shows the no-host hint text instead.
        val host = if (TextUtils.isEmpty(hostNickname)) {
            ResourceUtils.getString(R.string.hint_no_host)
        } else {
            hostNickname
        }
        holder.itemView.findViewById<TextView>(R.id.txv_host_name).text = host

        holder.itemView.findViewById<MediumTextView>(R.id.txvRoomName).text = item.RoomName
        // Hot is passed as the format argument of the online-count string.
        holder.itemView.findViewById<TextView>(R.id.txvMemberCount).text = ResourceUtils.getString(R.string.home_online_count, item.Hot)
    }
}
