/*
 * Shows the public chat messages as an endlessly repeating list for an auto-scrolling
 * RecyclerView. getItemCount reports a huge count whenever there are messages, and
 * onBindViewHolder wraps each adapter position back onto the real list with a modulo. setNewData
 * replaces the list and redraws every row.
 */
package cn.fenlador.core.main.publicchat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.core.R
import kotlinx.android.synthetic.main.item_public_chat_msg.view.*

class AutoPollAdapter(private val context: Context?, private var messages: List<PublicChatMessage>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    fun bindMessage(helper: PublicChatViewHolder, data: PublicChatMessage) {
        ImageLoader.displaySmallCircleImage(helper.itemView.iv_avatar, data.UserAvatar)
        helper.itemView.txv_msg.text = data.Content
    }

    // Reports an effectively endless list so the auto-scroll keeps looping over the messages
    override fun getItemCount(): Int {
        val msg = messages
        // A null or empty list gives 0 rows, so nothing is bound and the modulo below never
        // divides by zero.
        return if (null == msg || msg.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PublicChatViewHolder) return
        val msg = messages ?: return
        if (msg.isNotEmpty()) {
            // The position wraps round the real list: with 3 messages, position 7 shows msg[1] (7
            // % 3 = 1).
            bindMessage(holder, msg[position % msg.size])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = layoutInflater.inflate(R.layout.item_public_chat_msg, parent, false)
        return PublicChatViewHolder(item)
    }

    fun setNewData(list: List<PublicChatMessage>?) {
        messages = list
        // A full refresh is used because the reported count is the same for any non-empty list, so
        // no finer change can be described.
        notifyDataSetChanged()
    }
}
