/*
 * Binds plain text chat rows and loads an optional custom bubble behind the message text. convert
 * first tags the content view with the bound message, then either sets the default bubble or
 * submits a TextBackgroundLoader to the preload pool. When the download finishes, the loader
 * compares that tag against its own message, so late results for a reused row are dropped. Each of
 * the two tag lists builds a RoomMessageTagAdapter only when its RecyclerView has no adapter yet,
 * and after that swaps in new data.
 */
package cn.fenlador.chatroom.ui.message

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.ninepatch.NinePatchChunk
import cn.fenlador.baselib.widget.MediumTextView
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.cache.GiftCacheManager
import cn.fenlador.chatroom.im.msg.PlainTextMessage
import com.fenlador.environmentservice.EnvironmentServiceImpl as EnvironmentService
import com.fenlador.preloader.PreloadExecutor
import com.fenlador.preloader.PreloadTask
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider

/**
 * 文本消息
 */
class RoomMessageTextProvider : ItemProvider<PlainTextMessage> {

    override fun getLayoutId(): Int = R.layout.item_room_message_text

    override fun convert(holder: BaseViewHolder, item: PlainTextMessage, position: Int) {
        // The tag must be written before the loader is submitted, since isCurrent reads it back by
        // identity.
        holder.itemView.findViewById<MediumTextView>(R.id.txv_content).setTag(R.id.txv_content, item)
        if (item.label.isNullOrEmpty()) {
            // The default bubble is set here synchronously; with a label, the view keeps whatever
            // background it had until the loader reports back.
            holder.itemView.findViewById<MediumTextView>(R.id.txv_content).setBackgroundResource(R.drawable.room_message_bg_text)
        } else {
            PreloadExecutor.getInstance().submitOnFixedPool(TextBackgroundLoader(item, holder))
        }
        ImageLoader.displaySmallCircleImage(holder.itemView.findViewById(R.id.user_avatar), item.title)
        holder.itemView.findViewById<MediumTextView>(R.id.txv_name).text = item.content
        // count is applied as the sender name's text color, and level further down as the message
        // text color.
        holder.itemView.findViewById<MediumTextView>(R.id.txv_name).setTextColor(item.count)
        // The adapter is created once per row view and afterwards only fed new data, so a recycled
        // row keeps a single adapter instance.
        if (holder.itemView.findViewById<RecyclerView>(R.id.rv_icons).adapter == null) {
            RoomMessageTagAdapter(item.tags).run { holder.itemView.findViewById<RecyclerView>(R.id.rv_icons).adapter = this }
        } else {
            (holder.itemView.findViewById<RecyclerView>(R.id.rv_icons).adapter as RoomMessageTagAdapter).setNewData(item.tags)
        }
        // The VIP tag row is hidden when there are no extra tags; its adapter is only created or
        // updated when there is at least one.
        if (item.extraTags.isEmpty()) {
            holder.itemView.findViewById<ViewGroup>(R.id.rv_icons_vip).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ViewGroup>(R.id.rv_icons_vip).visibility = View.VISIBLE
            if (holder.itemView.findViewById<RecyclerView>(R.id.rv_icons_vip).adapter == null) {
                RoomMessageTagAdapter(item.extraTags).run { holder.itemView.findViewById<RecyclerView>(R.id.rv_icons_vip).adapter = this }
            } else {
                (holder.itemView.findViewById<RecyclerView>(R.id.rv_icons_vip).adapter as RoomMessageTagAdapter).setNewData(item.extraTags)
            }
        }
        holder.itemView.findViewById<MediumTextView>(R.id.txv_content).text = item.text
        holder.itemView.findViewById<MediumTextView>(R.id.txv_content).setTextColor(item.level)
    }

    /**
     * Downloads the bubble into the bubble cache and turns it into a nine-patch background. A
     * failed load, an undecodable file or a null drawable all fall back to the default bubble,
     * and nothing is applied once the row has been bound to another message.
     */
    class TextBackgroundLoader(private val item: PlainTextMessage,
                               private val holder: BaseViewHolder) : PreloadTask() {

        override fun getCacheDir(): String = GiftCacheManager.instance.bubbleCacheDir

        override fun getUrl(): String = item.label!!

        /**
         * Uses === so this is true only while the content view is still bound to this exact
         * message object, not merely an equal one.
         */
        private fun isCurrent(): Boolean =
            holder.itemView.findViewById<View>(R.id.txv_content)?.getTag(R.id.txv_content) === item

        override fun onLoadFailure(e: Exception?) {
            if (!isCurrent()) return
            holder.itemView.findViewById<AppCompatTextView>(R.id.txv_content)?.setBackgroundResource(R.drawable.room_message_bg_text)
        }

        override fun onLoadSuccess(filePath: String) {
            if (!isCurrent()) return
            val sBitmap = BitmapFactory.decodeFile(filePath)
            if (sBitmap == null) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.txv_content)?.setBackgroundResource(R.drawable.room_message_bg_text)
            } else {
                val drawable = NinePatchChunk.create9PatchDrawable(EnvironmentService.getInstance().context, sBitmap, filePath)
                if (drawable == null) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.txv_content)?.setBackgroundResource(R.drawable.room_message_bg_text)
                } else {
                    // Besides isCurrent, the decoded bubble is applied only while the hosting
                    // BaseActivity is not inactive; otherwise the row keeps its current
                    // background.
                    if (!(holder.getContext() as BaseActivity).isInactive()) {
                        holder.itemView.findViewById<TextView>(R.id.txv_content)?.background = drawable
                    }
                }
            }
        }
    }
}
