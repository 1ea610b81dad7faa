/*
 * Implements ChatRoomController on the NetEase NIM chat-room SDK. enterRoom wraps the SDK's enter
 * request in a Flowable. On subscribe, EnterRoomSingle builds the enter data from the current
 * user's profile and issues the request, and EnterRoomCallback maps the SDK result to onNext or
 * onError. A successful entry records roomId and registers the room and the entering member with
 * ChatRoomImHelper and ChatRoomServiceHelper. Sending, member lookup and listener registration
 * delegate to those helpers.
 */
package cn.fenlador.chatroom.im.callback

import android.text.TextUtils
import cn.fenlador.baselib.utils.log.LogUtil
import cn.fenlador.chatroom.ChatRoomUserHelper
import cn.fenlador.chatroom.entity.AudioChatRoomMember
import cn.fenlador.chatroom.helper.ChatRoomHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class NimChatRoomService : ChatRoomController {

    companion object {

        /**
         * Nick and avatar come from ChatRoomUserHelper; one user-info map serves as both the
         * member extension and the notification extension.
         */
        private fun buildEnterData(roomId: String): EnterChatRoomData {
            val data = EnterChatRoomData(roomId)
            val userInfo = ChatRoomUserHelper.getChatRoomUserInfo()
            data.nick = userInfo.nickname
            data.avatar = userInfo.avatar
            val infoMap = ChatRoomHelper.buildUserInfoMap(null)
            data.extension = infoMap
            data.notifyExtension = infoMap
            return data
        }
    }

    /**
     * Set only after the SDK confirms entry; read and reset to null by isConnected.
     */
    private var roomId: String? = null

    override fun enterRoom(messageRoomId: String): Flowable<EnterChatRoomResultData> {
        LogUtil.d("MTNIMChatRoomService", "enter im room start")
        // Nothing is sent until subscription, and each new subscriber triggers its own enter
        // request.
        return Flowable.create(EnterRoomSingle(messageRoomId), BackpressureStrategy.BUFFER)
    }

    override fun isConnected(): Boolean {
        if (TextUtils.isEmpty(roomId)) {
            return false
        }

        ChatRoomServiceHelper.exitRoom()
        ChatRoomImHelper.instance.clearMembers()
        roomId = null
        return true
    }

    override fun sendAttachment(attachment: MsgAttachment) {
        ChatRoomServiceHelper.sendCustomMessage(attachment)
    }

    override fun leaveRoom(content: String) {
        ChatRoomServiceHelper.sendTextMessage(content)
    }

    /**
     * refresh is passed through unchanged to ChatRoomImHelper.
     */
    override fun fetchMember(accountId: String, refresh: Boolean): Flowable<AudioChatRoomMember> {
        return ChatRoomImHelper.instance.observeMember(accountId, refresh)
    }

    override fun setListener(callback: ChatRoomCallback?) {
        ChatRoomServiceHelper.setListener(callback)
    }

    inner class EnterRoomSingle(private val messageRoomId: String) : FlowableOnSubscribe<EnterChatRoomResultData> {
        override fun subscribe(emitter: FlowableEmitter<EnterChatRoomResultData>) {
            val data = buildEnterData(messageRoomId)
            val callback = EnterRoomCallback(emitter)
            NIMClient.getService(ChatRoomService::class.java).enterChatRoomEx(data, 1).setCallback(callback)
        }

        inner class EnterRoomCallback(private val emitter: FlowableEmitter<EnterChatRoomResultData>) : RequestCallback<EnterChatRoomResultData> {

            /**
             * A null result counts as a failure. On success, roomId and the helpers are updated
             * before onNext, so subscribers see the room already registered.
             */
            override fun onSuccess(param: EnterChatRoomResultData?) {
                if (param == null) {
                    LogUtil.d("MTNIMChatRoomService", "enter im room param == null")
                    emitter.onError(RuntimeException("进入聊天室失败 "))
                } else {
                    LogUtil.d("MTNIMChatRoomService", "enter im room success")
                    roomId = messageRoomId
                    ChatRoomImHelper.instance.setChatRoomId(messageRoomId)
                    ChatRoomServiceHelper.enterRoom(messageRoomId)
                    ChatRoomImHelper.instance.addMember(param.member)
                    emitter.onNext(param)
                }
            }

            override fun onFailed(i: Int) {
                LogUtil.d("MTNIMChatRoomService", "onFailed code:$i")
                // Codes 13003 and 404 each get their own error text; any other code gets the
                // generic failure text.
                when (i) {
                    13003 -> emitter.onError(RuntimeException("你已被拉入黑名单，不能再进入"))
                    404 -> emitter.onError(RuntimeException("聊天室不存在"))
                    else -> emitter.onError(RuntimeException("进入聊天室失败 "))
                }
            }

            /**
             * The SDK exception's message is only logged; the emitted error carries a fixed text
             * and not the cause.
             */
            override fun onException(exception: Throwable) {
                LogUtil.d("MTNIMChatRoomService", "enter im room exception： " + exception.message)
                emitter.onError(RuntimeException("进入聊天室异常"))
            }
        }
    }

}
