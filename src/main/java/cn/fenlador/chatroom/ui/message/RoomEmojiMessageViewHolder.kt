/*
 * Binds an emoji chat message row: a downloaded background for the bubble, the sender avatar, name
 * and tag icon rows, then the emoji itself. Messages with user ids play an animated image once and
 * then switch to a result view through bindGameResult, with item.isMentioned recording that the
 * animation finished. Each async callback first checks that the view's tag is still the same item,
 * because the row may have been bound to another message by then.
 */
package cn.fenlador.chatroom.ui.message

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.ninepatch.NinePatchChunk
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.cache.GiftCacheManager
import cn.fenlador.chatroom.entity.ChatRoomGame
import cn.fenlador.chatroom.im.msg.MentionMessage
import cn.fenlador.chatroom.util.ChatRoomImageLoader
import cn.fenlador.baselib.utils.SimpleSubscriber as SimpleSubscriber2
import cn.fenlador.chatroom.widget.GameEmojiView
import com.github.penfeizhou.animation.gif.GifDrawable
import com.fenlador.environmentservice.EnvironmentServiceImpl as EnvironmentService
import com.fenlador.preloader.PreloadExecutor
import com.fenlador.preloader.PreloadTask
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider
import kotlinx.android.synthetic.main.item_room_message_emoji.view.*
import java.io.File

class RoomEmojiMessageViewHolder : ItemProvider<MentionMessage> {

    override fun getLayoutId(): Int {
        return R.layout.item_room_message_emoji
    }

    override fun convert(holder: BaseViewHolder, item: MentionMessage, position: Int) {

        // 表情背景
        holder.itemView.fl_emoji.tag = item
        // The item was put into the frame's tag just above so the preload callbacks can tell
        // whether the frame still belongs to this message; with no URL in item.text the default
        // bubble is used.
        if (item.text.isNullOrEmpty()) {
            holder.itemView.fl_emoji.setBackgroundResource(R.drawable.room_message_bg_text)

        } else {
            // item.text is the image URL given to the preloader, with files kept in the gift cache
            // directory; the result arrives through onLoadFailure or onLoadSuccess.
            PreloadExecutor.getInstance().submitOnFixedPool(object : PreloadTask() {

                override fun getUrl(): String {
                    return item.text!!
                }

                override fun getCacheDir(): String {
                    return GiftCacheManager.instance.cacheDir
                }

                override fun onLoadFailure(e: Exception?) {
                    // Drops the result when the frame has been bound to a different message, so a
                    // late load cannot paint another row.
                    if (holder.itemView.fl_emoji?.tag !== item) return
                    holder.itemView.fl_emoji?.setBackgroundResource(R.drawable.room_message_bg_text)
                }

                override fun onLoadSuccess(filePath: String) {
                    if (holder.itemView.fl_emoji?.tag !== item) return
                    val bitmap = BitmapFactory.decodeFile(filePath)
                    if (bitmap == null) {
                        holder.itemView.fl_emoji?.setBackgroundResource(R.drawable.room_message_bg_text)
                        return
                    }
                    // The decoded bitmap is turned into a nine-patch drawable; a null bitmap or a
                    // null drawable falls back to the default bubble.
                    val drawable = NinePatchChunk.create9PatchDrawable(EnvironmentService.getInstance().context, bitmap, filePath)
                    // 兼容9.png
                    if (drawable == null) {
                        holder.itemView.fl_emoji?.setBackgroundResource(R.drawable.room_message_bg_text)
                        return
                    }
                    // The background is applied only while the hosting BaseActivity is not
                    // inactive; otherwise the previous background stays.
                    if (!(holder.context as BaseActivity).isInactive()) {
                        holder.itemView.fl_emoji?.background = drawable
                    }
                }
            })
        }

        // 头像
        ImageLoader.displaySmallCircleImage(holder.itemView.user_avatar, item.title)

        holder.itemView.txv_name.text = item.content
        holder.itemView.txv_name.setTextColor(item.count)

        // 图标
        if (holder.itemView.rv_icons.adapter == null) {
            // Each icon list gets its adapter once; later binds reuse it and swap the data with
            // setNewData.
            holder.itemView.rv_icons.adapter = RoomMessageTagAdapter(item.tags)
        } else {
            (holder.itemView.rv_icons.adapter as RoomMessageTagAdapter).setNewData(item.tags)
        }
        if (item.extraTags.isEmpty()) {
            holder.itemView.rv_icons_vip.visibility = View.GONE
        } else {
            holder.itemView.rv_icons_vip.visibility = View.VISIBLE
            // VIP图标
            if (holder.itemView.rv_icons_vip.adapter == null) {
                holder.itemView.rv_icons_vip.adapter = RoomMessageTagAdapter(item.extraTags)
            } else {
                (holder.itemView.rv_icons_vip.adapter as RoomMessageTagAdapter).setNewData(item.extraTags)
            }
        }

        // Resets the emoji and result visibility, because bindGameResult may have swapped them
        // while this view showed an earlier message.
        holder.itemView.view_result.visibility = View.GONE
        holder.itemView.iv_emoji.visibility = View.VISIBLE
        holder.itemView.iv_emoji.tag = item
        // Without user ids, item.nickName is shown as a still image. With them, an item whose
        // animation already ended goes straight to the result, and otherwise the animation is
        // downloaded from item.nickName.
        if (item.hasUserIds()) {
            if (item.isMentioned) {
                bindGameResult(item, holder.itemView.iv_emoji, holder.itemView.view_result)

            } else {
                ChatRoomImageLoader.downloadImageFile(item.nickName).subscribe(object : SimpleSubscriber2<File?>() {
                    override fun onNext(file: File?) {
                        if (holder.itemView.iv_emoji.tag !== item) return
                        val drawable = GifDrawable.fromFile(file?.absolutePath)
                        // A loop limit of 1 plays the animation once, so onAnimationEnd fires
                        // after the first pass.
                        drawable.setLoopLimit(1)
                        drawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(endedDrawable: Drawable?) {
                                drawable.unregisterAnimationCallback(this)
                                drawable.stop()
                                // The played flag is stored on the message, so a later rebind
                                // skips the animation; the result is bound here only if the emoji
                                // view still shows this item.
                                item.isMentioned = true

                                if (holder.itemView.iv_emoji.tag === item) bindGameResult(item, holder.itemView.iv_emoji, holder.itemView.view_result)
                            }
                        })
                        holder.itemView.iv_emoji.setImageDrawable(drawable)
                    }
                })
            }
        } else {
            ImageLoader.displayImageNoDefault(holder.itemView.iv_emoji, item.nickName)
        }
    }

    /**
     * With two or more userIds the image is hidden and GameEmojiView gets them as results, with
     * item.subtitle as the game type; otherwise the first entry is loaded as an image into the
     * emoji view. Null userIds changes nothing.
     */
    private fun bindGameResult(item: MentionMessage, emojiView: ImageView, resultView: GameEmojiView) {
        val emojis = item.userIds
        if (emojis != null) {
            if (emojis.size > 1) {
                emojiView.visibility = View.GONE
                resultView.visibility = View.VISIBLE
                val result = ChatRoomGame()
                result.results = emojis
                result.gameType = item.subtitle
                resultView.setData(result)

            } else {
                ImageLoader.displayImageNoDefault(emojiView, emojis[0])
            }
        }
    }
}
