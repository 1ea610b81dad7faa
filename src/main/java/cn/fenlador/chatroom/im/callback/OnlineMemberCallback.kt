/*
 * Turns the answer to the online member query into RxJava signals: a non-null list is passed to
 * the emitter as its next item, a failure code becomes a RuntimeException carrying that code, and
 * an exception is forwarded as is, each then logged. A null list emits nothing.
 */
package cn.fenlador.chatroom.im.callback

import android.util.Log
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import io.reactivex.FlowableEmitter

class OnlineMemberCallback(private val emitter: FlowableEmitter<List<ChatRoomMember>>) :
        RequestCallback<List<ChatRoomMember>> {

    override fun onSuccess(result: List<ChatRoomMember>?) {
        result?.let {
            emitter.onNext(it)
        }
    }

    override fun onException(exception: Throwable) {
        emitter.onError(exception)
        Log.d("ChatRoomMemberManager", "getNormalMember error exception : " + exception.message)
    }

    override fun onFailed(code: Int) {
        emitter.onError(RuntimeException("$code"))
        Log.d("ChatRoomMemberManager", "getNormalMember error code : $code")
    }
}
