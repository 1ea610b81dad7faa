/*
 * Connects the app to one NIM chat room at a time. It keeps the current room id and a single
 * callback, and registers three SDK observers while a callback is set. Incoming messages are
 * sorted by type and sent to the callback, the message manager's event stream or the member cache.
 * Outgoing text and custom messages go through sendMessage2, and on success they return through
 * the same paths as received ones. Call enterRoom first, then setListener, because enterRoom's
 * exitRoom step clears the listener along with the old room id.
 */
package cn.fenlador.chatroom.im.callback

import android.text.TextUtils
import android.util.Log
import cn.fenlador.android.im.AntiSpamChecker
import cn.fenlador.baselib.BaseModule
import cn.fenlador.chatroom.Command
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.ResultCallback
import cn.fenlador.chatroom.entity.AudioChatRoomMember
import cn.fenlador.chatroom.entity.event.ChatRoomEvent
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.helper.ChatRoomState
import cn.fenlador.chatroom.im.CommandModel
import cn.fenlador.chatroom.im.ImErrorMessages
import cn.fenlador.chatroom.im.attachment.BackgroundUpdateAttachment
import cn.fenlador.chatroom.im.attachment.EmojiAttachment
import cn.fenlador.chatroom.im.attachment.EnterChatRoomAttachment
import cn.fenlador.chatroom.im.attachment.RewardAttachment
import cn.fenlador.chatroom.im.attachment.TipAttachment
import cn.fenlador.chatroom.util.ChatRoomUtils
import cn.fenlador.baselib.utils.SimpleSubscriber
import cn.fenlador.chatroom.util.ToastHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption
import cn.fenlador.chatroom.im.callback.ChatRoomMessageManager
import org.greenrobot.eventbus.EventBus

object ChatRoomServiceHelper {

    private val TAG = ChatRoomServiceHelper::class.java.simpleName
    /**
     * Filters incoming messages and addresses every outgoing one; it is null before enterRoom and
     * after exitRoom or reset.
     */
    private var roomId: String? = null
    /**
     * The only consumer of room events; while it is null, incoming batches are dropped entirely
     * and custom messages are not handled.
     */
    private var listener: ChatRoomCallback? = null

    private object ChatRoomMessageObserver : Observer<List<ChatRoomMessage>> {
        override fun onEvent(messages: List<ChatRoomMessage>?) {
            // An empty batch, or any batch arriving with no listener set, is ignored as a whole.
            messages?.takeIf { it.isNotEmpty() && listener != null }?.let { it ->
                for (msg in it) {
                    // Only messages for the current room pass; if roomId is null, TextUtils.equals
                    // matches only messages whose session id is also null.
                    if (TextUtils.equals(msg.sessionId, roomId)) {
                        if (msg.msgType == null)
                            continue
                        when (msg.msgType) {
                            MsgTypeEnum.text -> {
                                ChatRoomMessageManager.instance.postEvent(msg)
                            }
                            MsgTypeEnum.notification -> {
                                val attachment = msg.attachment as ChatRoomNotificationAttachment
                                handleNotification(attachment)
                            }
                            MsgTypeEnum.custom -> {
                                handleChatRoomMessage(msg)
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves the room only when the status drops to UNLOGIN and the SDK's enter error code for
     * roomId is a key in ImErrorMessages; any other logout is left to the SDK.
     */
    private object OnlineStatusObserver : Observer<ChatRoomStatusChangeData> {
        override fun onEvent(data: ChatRoomStatusChangeData?) {
            data?.takeIf {
                it.status == StatusCode.UNLOGIN && ImErrorMessages.errorMessages.containsKey(
                    NIMClient.getService(ChatRoomService::class.java).getEnterErrorCode(
                        roomId
                    )
                )
            }?.let {
                ChatRoomHelper.leaveRoom()
            }
        }
    }

    private object KickOutObserver : Observer<ChatRoomKickOutEvent> {
        override fun onEvent(kickOutEvent: ChatRoomKickOutEvent) {
            // An invalid room posts a ChatRoomEvent, and shows the room-closed toast only while
            // the screen is unlocked; any other kick reason always shows the kick-out toast. Both
            // cases then leave the room.
            if (ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID == kickOutEvent.reason) {
                EventBus.getDefault().post(ChatRoomEvent(5))
                if (!ChatRoomState.getInstance().isScreenLocked) {
                    ToastHelper.showToast(R.string.room_closed)
                }
            } else {
                ToastHelper.showToast(R.string.kick_out_audio_room)
            }
            ChatRoomHelper.leaveRoom()
        }
    }

    /**
     * These are singleton objects, so registering and unregistering in observeChatRoomEvents
     * always pass the same instances.
     */
    private val messageObserver = ChatRoomMessageObserver
    private val onlineStatusObserver = OnlineStatusObserver
    private val kickOutObserver = KickOutObserver

    @Synchronized
    private fun handleNotification(attachment: ChatRoomNotificationAttachment?) {
        attachment ?: return
        when (attachment.type) {
            NotificationType.ChatRoomInfoUpdated -> {
                // The notification extension is parsed into a command; commands that parse as
                // UNKNOWN are dropped with no callback.
                val model = CommandModel(attachment.extension)
                if (model.command == Command.UNKNOWN) {
                    return
                }
                // LEAVE_ROOM is handled here by removing the user from the member cache; every
                // other known command is forwarded to the listener.
                if (model.command == Command.LEAVE_ROOM) {
                    //离开ChatRoom内部消息
                    val userId = model.userId
                    onUserLeft(userId)
                } else {
                    listener?.onCommand(model)
                }
            }
            NotificationType.ChatRoomMemberKicked -> {
                // A kick whose extension Reason is "black_add" is not shown in the chat, but the
                // targets are still removed from the cache below.
                if (!isBlackAddReason(attachment)) {
                    postNotification(attachment)
                }
                updateMembers(attachment, false)
            }
            NotificationType.ChatRoomMyRoomRoleUpdated -> updateMemberExtension(attachment)
            NotificationType.ChatRoomMemberTempMuteAdd -> handleMemberMute(attachment, true)
            NotificationType.ChatRoomMemberTempMuteRemove -> handleMemberMute(attachment, false)
            else -> {
            }
        }
    }

    private fun isBlackAddReason(attachment: ChatRoomNotificationAttachment): Boolean {
        // A missing extension counts as not being a blacklist kick.
        val extension: Map<String, Any> = attachment.extension ?: return false
        return TextUtils.equals("black_add", extension["Reason"] as String?)
    }

    /**
     * Both mute and unmute reach the listener, but only mutes are posted to the chat; without a
     * target user, nothing happens.
     */
    private fun handleMemberMute(attachment: ChatRoomNotificationAttachment, mute: Boolean) {
        val member = getMemberFromNotification(attachment)
        member?.let {
            listener?.onMemberMuteChanged(member, mute)
            if (mute) {
                postNotification(attachment)
            }
        }
    }

    private fun updateMemberExtension(attachment: ChatRoomNotificationAttachment) {
        val extension = attachment.extension
        extension ?: return
        // Only a member already in the cache is updated; a missing or empty UserId, or an uncached
        // user, leaves the cache as it is.
        val userId = ChatRoomUtils.getMapString(extension, "UserId")
        if (TextUtils.isEmpty(userId)) {
            return
        }
        val cache = ChatRoomImHelper.instance
        val member = cache.getMember(userId)
        member?.updateExtension(extension)
    }

    private fun postNotification(attachment: ChatRoomNotificationAttachment) {
        // The attachment is posted only when it names at least one target, because
        // getMemberFromNotification returns null otherwise.
        val member = getMemberFromNotification(attachment)
        member?.let {
            ChatRoomMessageManager.instance.postEvent(attachment)
        }
    }

    /**
     * A non-null callback registers all three observers, and null unregisters them.
     */
    fun setListener(chatRoomListener: ChatRoomCallback?) {
        listener = chatRoomListener
        if (chatRoomListener == null) {
            observeChatRoomEvents(false)
        } else {
            observeChatRoomEvents(true)
        }
    }

    private fun observeChatRoomEvents(observe: Boolean) {
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeReceiveMessage(messageObserver, observe)
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeOnlineStatus(onlineStatusObserver, observe)
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeKickOutEvent(kickOutObserver, observe)
    }

    @JvmStatic
    fun sendTextMessage(text: String) {
        val message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text)
        // The local anti-spam check runs before sending; a message that fails it is dropped
        // silently.
        if (!AntiSpamChecker.checkAntiSpam(BaseModule.getContext(), message, "")) {
            return
        }
        // On success, TextSendCallback posts the sent message to the message manager, the same
        // target as received text.
        sendMessage2(message, TextSendCallback)
    }

    @JvmStatic
    fun sendCustomMessage(attachment: MsgAttachment) {
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment)
        // Custom messages skip the local check, and their server-side anti-spam is switched off in
        // sendMessage2.
        sendMessage2(message, CustomSendCallback)
    }

    @Synchronized
    private fun handleChatRoomMessage(msg: ChatRoomMessage) {
        // This handles both received custom messages and the sender's own messages echoed by
        // CustomSendCallback, so an echo is also dropped when no listener is set.
        listener ?: return
        val attachment = msg.attachment
        attachment ?: return
        when (attachment) {
            is BackgroundUpdateAttachment -> {
                // A background change reaches the listener as its URL string through
                // onMessageText.
                listener?.onMessageText(attachment.backgroundUrl)
            }
            is EmojiAttachment -> {
                ChatRoomMessageManager.instance.postEvent(msg)
            }
            is RewardAttachment ->
                if (listener != null) {
                    listener?.onMessage(msg)
                }
            is TipAttachment ->
                ChatRoomMessageManager.instance.postEvent(attachment)
            is EnterChatRoomAttachment ->
                onMemberEnter(attachment)
            else -> {
                // Any attachment type not matched above goes to the listener unchanged.
                listener?.onAttachment(attachment)
            }
        }
    }

    private object TextSendCallback : ResultCallback<ChatRoomMessage> {
        override fun onResult(success: Boolean, result: ChatRoomMessage) {
            if (success) {
                ChatRoomMessageManager.instance.postEvent(result)
            }
        }
    }

    private object CustomSendCallback : ResultCallback<ChatRoomMessage> {

        override fun onResult(success: Boolean, result: ChatRoomMessage) {
            if (success) {
                handleChatRoomMessage(result)
            }
        }
    }

    /**
     * The wrapped callback is called only on success, with true; on failure or exception it is
     * never called, and the error is only logged or toasted.
     */
    private class SendMessageCallback(
        private val callback: ResultCallback<ChatRoomMessage>?,
        private val message: ChatRoomMessage
    ) : RequestCallback<Void> {
        override fun onSuccess(param: Void?) {
            callback?.onResult(true, message)
            // Each successful send also stamps the current time as the join time in ChatRoomState.
            ChatRoomState.getInstance().setJoinTime(System.currentTimeMillis())
        }

        override fun onFailed(code: Int) {
            // 13004: the sender is muted in this room
            if (code == 13004) {
                ToastHelper.showToast(R.string.tip_be_mute)
            }
            Log.d(TAG, "sendChatRoomMessage onFailed code : $code")
        }

        override fun onException(exception: Throwable) {
            Log.d(TAG, "sendChatRoomMessage onException exception : " + exception.message)
        }
    }

    private fun sendMessage2(message: ChatRoomMessage, callback: ResultCallback<ChatRoomMessage>?) {
        // Merges sender user info into the message's remote extension before sending, so receivers
        // get it with every message.
        message.remoteExtension = ChatRoomHelper.buildUserInfoMap(message.remoteExtension)
        val option = NIMAntiSpamOption()
        // Server anti-spam is turned on only for text messages; custom messages are sent with it
        // disabled.
        option.enable = message.msgType == MsgTypeEnum.text
        message.setNIMAntiSpamOption(option)
        val sendMsgFuture =
            NIMClient.getService(ChatRoomService::class.java).sendMessage(message, false)
        sendMsgFuture.setCallback(SendMessageCallback(callback, message))
    }

    /**
     * Uses only the first target. The member is taken from the cache, or a new one is built from
     * the user id. An empty nickname is filled from the first target nick. operatorNick is always
     * overwritten, which also changes the cached instance when the member came from the cache.
     */
    fun getMemberFromNotification(attachment: ChatRoomNotificationAttachment): AudioChatRoomMember? {
        val targets = attachment.targets
        if (targets == null || targets.isEmpty()) {
            return null
        }
        val userId = targets[0]
        var member = ChatRoomImHelper.instance.getMember(userId)
        if (member == null) {
            member = AudioChatRoomMember(userId)
        }
        if (member.NickName.isNullOrEmpty()) {
            member.NickName = attachment.targetNicks[0]
        }
        member.operatorNick = attachment.operatorNick
        return member
    }

    /**
     * Exits the SDK room, then clears both roomId and listener, so a later enterRoom must be
     * followed by setListener again.
     */
    fun exitRoom() {
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(roomId)
        reset()
    }

    private fun onMemberEnter(attachment: EnterChatRoomAttachment) {
        // The entering member is cached and reported to the listener even when the entry is
        // hidden; a hidden entry skips only onEnterRoom and the chat post.
        val member = AudioChatRoomMember(attachment)
        ChatRoomImHelper.instance.putMember(member)
        listener?.onMemberRemoved(member)
        if (attachment.hiddenEnterMsg) {
            return
        }
        listener?.onEnterRoom(attachment)
        ChatRoomMessageManager.instance.postEvent(attachment)
    }

    private class MemberStateSubscriber(private val add: Boolean) : SimpleSubscriber<AudioChatRoomMember>() {

        /**
         * When no listener is set, the member is neither cached nor removed.
         */
        override fun onNext(`object`: AudioChatRoomMember?) {
            `object` ?: return
            if (listener != null) {
                if (add) {
                    ChatRoomImHelper.instance.putMember(`object`)
                    listener?.onMemberRemoved(`object`)
                } else {
                    ChatRoomImHelper.instance.removeMember(`object`)
                    listener?.onMemberUpdated(`object`)
                }
            }
        }
    }

    private class LeaveRoomSubscriber : SimpleSubscriber<AudioChatRoomMember>() {
        /**
         * Unlike MemberStateSubscriber, this removes the member from the cache even when no
         * listener is set.
         */
        override fun onNext(`object`: AudioChatRoomMember?) {
            `object` ?: return
            ChatRoomImHelper.instance.removeMember(`object`)
            if (listener != null) {
                listener?.onMemberUpdated(`object`)
            }
        }
    }

    private fun updateMembers(
        attachment: ChatRoomNotificationAttachment,
        add: Boolean
    ) {
        // Each target user gets its own subscription; null or empty targets do nothing.
        if (attachment.targets != null && attachment.targets.size > 0) {
            for (userId in attachment.targets) {
                ChatRoomImHelper.instance.observeMember(userId, false).subscribe(MemberStateSubscriber(add))
            }
        }
    }

    private fun onUserLeft(userId: String) {
        ChatRoomImHelper.instance.observeMember(userId, false).subscribe(LeaveRoomSubscriber())
    }

    fun enterRoom(roomId: String) {
        // If a room is already set, it is exited first, which also clears the listener.
        if (!this.roomId.isNullOrEmpty()) {
            exitRoom()
        }
        this.roomId = roomId
    }

    private fun reset() {
        roomId = null
        listener = null
    }
}
