/*
 * Turns chat-room events into BaseMessage entries on a dedicated handler thread and keeps them in
 * two bounded buffers. One is messages, a history replayed to a listener when it attaches; the
 * other is pendingMessages, a queue handed to the listener on every update. Callers start the
 * thread with start(), feed events through postEvent() so that handleMessage and handleEvent run
 * them on that thread, and end with stop(). One ReentrantLock guards both buffers and the listener
 * handoff. A reward or activity-gift event whose icon isn't cached parks the handler thread on the
 * lock's condition until a main-thread image callback appends the message and signals.
 */
package cn.fenlador.chatroom.im.callback

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.chatroom.im.CommandModel
import cn.fenlador.chatroom.im.attachment.EmojiAttachment
import cn.fenlador.chatroom.im.attachment.EnterChatRoomAttachment
import cn.fenlador.chatroom.im.attachment.RewardAttachment
import cn.fenlador.chatroom.im.attachment.RoomActivityGiftAttachment
import cn.fenlador.chatroom.im.attachment.RoomRockSkewerAttachment
import cn.fenlador.chatroom.im.attachment.TipAttachment
import cn.fenlador.chatroom.im.msg.BaseMessage
import cn.fenlador.chatroom.im.msg.ChatRoomMessageFactory
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.locks.ReentrantLock

class ChatRoomMessageManager : Handler.Callback {
    companion object {
        /**
         * One instance for the whole process, created on first access; Kotlin's default lazy mode
         * builds it only once even if threads race for it.
         */
        val instance: ChatRoomMessageManager by lazy { ChatRoomMessageManager() }
    }

    private val tag = "ChatRoomMessageManager"
    /**
     * The only Message code this callback acts on: postEvent sends with it and handleMessage
     * ignores any other.
     */
    private val messageWhat = 1

    /**
     * Set by start(); calling postEvent() or stop() before the first start() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mThread: HandlerThread
    private lateinit var mHandler: Handler
    private var listener: MessageListener? = null
    private val lock = ReentrantLock()
    private val condition = lock.newCondition()

    @Volatile
    private var running = false

    /**
     * Set by start() and consumed by the next setListener(), so the first listener attached after
     * a restart begins from empty buffers rather than replaying leftovers.
     */
    @Volatile
    private var restartPending = false
    /**
     * Keyed by the icon URL as received, not the resized one, and entries are never removed here.
     */
    private val iconCache = ConcurrentHashMap<String, Drawable>()
    /**
     * Both deque ends are used: appendMessage adds at the tail and prependMessage at the head. The
     * deque itself, not a copy, is passed to onMessageQueueUpdated.
     */
    private val pendingMessages = LinkedBlockingDeque<BaseMessage>()
    /**
     * Pixel size of 24dp, used as both width and height when requesting gift icons.
     */
    private val iconSize = DeviceInfo.dp2px(24f)
    /**
     * A plain ArrayList, not thread-safe; every path shown reads or changes it only while holding
     * lock.
     */
    private val messages = ArrayList<BaseMessage>()

    /**
     * Callers hold lock.
     */
    private fun clearMessages() {
        if (messages.isNotEmpty()) {
            messages.clear()
        }
        if (pendingMessages.isNotEmpty()) {
            pendingMessages.clear()
        }
    }

    /**
     * Returning true marks every Message as consumed, so the Handler does no further dispatch of
     * its own.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == messageWhat) {
            handleEvent(msg.obj)
        }
        return true
    }

    /**
     * A second start() while running first stops the old thread. A fresh HandlerThread and Handler
     * are built each time, so later postEvent calls go to the new thread.
     */
    fun start() {
        if (running) {
            stop()
        }
        running = true
        restartPending = true
        mThread = HandlerThread(tag)
        mThread.start()
        mHandler = Handler(mThread.looper, this)
    }

    /**
     * Buffers are cleared under lock so this can't interleave with an append. quitSafely lets
     * messages already due finish on the old thread before its looper ends.
     */
    fun stop() {
        running = false
        lock.lock()
        try {
            clearMessages()
        } finally {
            lock.unlock()
        }
        mThread.looper.quitSafely()
    }

    /**
     * A null listener is ignored, so this method can't detach the current one.
     */
    fun setListener(listener: MessageListener?) {
        if (listener == null) return
        lock.lock()
        try {
            this.listener = listener
            if (restartPending) {
                restartPending = false
                clearMessages()
            }
            if (messages.isNotEmpty()) {
                // A copy: the handler thread goes on changing messages once the lock is released.
                this.listener?.onMessagesAppended(ArrayList(messages))
                // Cleared after the replay, so the queue holds only what is appended from here on.
                pendingMessages.clear()
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Callers hold lock. Each buffer is checked on its own because setListener clears only
     * pendingMessages. Example: with 200 entries, adding one drops the oldest 100 first, leaving
     * 101.
     */
    private fun appendMessage(message: BaseMessage) {
        // Keep both buffers bounded by dropping the oldest half
        if (pendingMessages.size >= 200) {
            repeat(100) {
                pendingMessages.poll()
            }
        }
        if (messages.size >= 200) {
            messages.subList(0, 100).clear()
        }
        pendingMessages.offer(message)
        messages.add(message)
        listener?.onMessageQueueUpdated(pendingMessages)
    }

    fun postEvent(obj: Any?) {
        obj ?: return
        Message.obtain(mHandler, messageWhat, obj).sendToTarget()
    }

    /**
     * Skips the 200-entry cap, and holds the lock while changing the buffers.
     */
    fun prependMessage(message: BaseMessage?) {
        message ?: return
        lock.lock()
        try {
            // Placed at the head of both buffers, so it comes first in the next replay and queue
            // read.
            pendingMessages.addFirst(message)
            messages.add(0, message)
            listener?.onMessageQueueUpdated(pendingMessages)
        } finally {
            lock.unlock()
        }
    }

    @SuppressLint("CheckResult")
    private fun handleChatRoomMessage(chatRoomMessage: ChatRoomMessage) {
        when (chatRoomMessage.msgType) {
            MsgTypeEnum.text -> {
                val message = ChatRoomMessageFactory.createTextMessage(chatRoomMessage)
                message?.let { appendMessage(it) }
            }
            MsgTypeEnum.custom -> {
                when (val attachment = chatRoomMessage.attachment) {
                    is EmojiAttachment -> {
                        val message = ChatRoomMessageFactory.createEmojiMessage(chatRoomMessage)
                        appendMessage(message)
                        listener?.onMentionMessage(message)
                    }
                    is RewardAttachment -> {
                        val icon = attachment.GiftStaticUrl
                        val drawable = iconCache[icon]
                        if (drawable != null) {
                            val message = ChatRoomMessageFactory.createRewardMessage(chatRoomMessage, drawable)
                            message?.let { appendMessage(it) }
                        } else {
                            // On a cache miss the resized icon is loaded and delivered on the main
                            // thread. Either callback takes the lock, appends the reward message
                            // (without an icon on error) and signals the waiting handler thread.
                            ImageLoader.getDrawable(ImageLoader.formatterImageSize(icon, iconSize, iconSize))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(object : SimpleObserver<Drawable>() {
                                        override fun onNext(t: Drawable) {
                                            lock.lock()
                                            if (t != null) {
                                                // Cached under the original URL, so later rewards
                                                // with the same icon skip the load.
                                                iconCache[icon] = t
                                            }
                                            val message = ChatRoomMessageFactory.createRewardMessage(chatRoomMessage, t)
                                            message?.let { appendMessage(it) }
                                            condition.signalAll()
                                            lock.unlock()
                                        }

                                        override fun onError(e: Throwable) {
                                            lock.lock()
                                            val message = ChatRoomMessageFactory.createRewardMessage(chatRoomMessage, null)
                                            message?.let { appendMessage(it) }
                                            condition.signalAll()
                                            lock.unlock()
                                        }
                                    })
                            // Block the handler thread until the icon has been loaded or failed
                            condition.await()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    @SuppressLint("CheckResult")
    private fun handleEvent(event: Any) {
        lock.lock()
        when (event) {
            is EnterChatRoomAttachment -> {
                appendMessage(ChatRoomMessageFactory.createEnterRoomMessage(event))
            }
            is ChatRoomMessage -> {
                handleChatRoomMessage(event)
            }
            is ChatRoomNotificationAttachment -> {
                appendMessage(ChatRoomMessageFactory.createNotificationMessage(event))
            }
            is TipAttachment -> {
                appendMessage(ChatRoomMessageFactory.createTipMessage(event))
            }
            is RoomActivityGiftAttachment -> {
                // Same cache-then-load pattern as rewards, keyed by the goods icon URL.
                val url = event.ResultGoodsIcon
                val drawable = iconCache[url]
                if (drawable != null) {
                    val message = ChatRoomMessageFactory.createActivityGiftMessage(event, drawable)
                    message?.let { appendMessage(it) }
                } else {
                    ImageLoader.getDrawable(ImageLoader.formatterImageSize(url, iconSize, iconSize))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : SimpleObserver<Drawable>() {
                                override fun onNext(t: Drawable) {
                                    lock.lock()
                                    if (t != null) {
                                        iconCache[url] = t
                                    }
                                    val message = ChatRoomMessageFactory.createActivityGiftMessage(event, t)
                                    message?.let { appendMessage(it) }
                                    condition.signalAll()
                                    lock.unlock()
                                }

                                override fun onError(e: Throwable) {
                                    lock.lock()
                                    val message = ChatRoomMessageFactory.createActivityGiftMessage(event, null)
                                    message?.let { appendMessage(it) }
                                    condition.signalAll()
                                    lock.unlock()
                                }
                            })
                    // Block the handler thread until the icon has been loaded or failed
                    condition.await()
                }
            }
            is RoomRockSkewerAttachment -> {
                appendMessage(ChatRoomMessageFactory.createRockSkewerMessage(event))
            }
            is CommandModel -> {
                val message = ChatRoomMessageFactory.createCommandMessage(event)
                message?.let { appendMessage(it) }
            }
            is BaseMessage -> {
                appendMessage(event)
            }
        }
        lock.unlock()
    }

}
