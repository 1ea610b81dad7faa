/*
 * Feeds a RecyclerView banner strip from a list of activity models, where each item is an image
 * that opens the activity's scheme through ARouter when tapped. getItemCount reports Int.MAX_VALUE
 * for two or more items, and onBindViewHolder wraps the position with a modulo, so the items
 * repeat without end.
 */
package cn.fenlador.chatroom.ui.room.template

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.ChatRoomActivityModel
import com.alibaba.android.arouter.launcher.ARouter

class RecyclerBannerAdapter(context: Context?, activities: List<ChatRoomActivityModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val activities: List<ChatRoomActivityModel>? = activities
    private var inflater: LayoutInflater = LayoutInflater.from(context)

    val context: Context? = context

    override fun getItemCount(): Int {
        activities?.let {
            // Two or more banners scroll endlessly
            return if (it.size < 2) it.size else Int.MAX_VALUE
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BannerViewHolder(inflater.inflate(R.layout.item_banner, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerViewHolder) {
            activities?.let {
                // position % size maps the virtual position back into the list; for example,
                // position 7 with 3 items binds item 1. getItemCount returns 0 for an empty or
                // null list, so the modulo never divides by zero.
                val activity = it[position % it.size]
                // Appending the position gives each adapter position its own URL, even when the
                // same image repeats.
                ImageLoader.displayImageNoDefault(holder.itemView.findViewById<ImageView>(R.id.iv_banner), activity.ActivityImageUrl + "?time=" + position)
                holder.itemView.findViewById<ImageView>(R.id.iv_banner).setOnClickListener {
                    ARouter.getInstance()
                        .build(activity.ActivityScheme)
                        .navigation(context)
                }
            }
        }
    }

}
