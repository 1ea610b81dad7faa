/*
 * Receives a room info answer, as requested by fetchRoomInfo2. A non-null room info has its online
 * user count logged and is handed to ChatRoomManager.onRoomInfo. A failure code or an exception is
 * only logged, so the manager hears nothing on failure.
 */
package cn.fenlador.chatroom.im.callback

import android.util.Log
import cn.fenlador.chatroom.ui.room.ChatRoomManager
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo

class RoomInfoCallback: RequestCallback<ChatRoomInfo> {
    override fun onSuccess(param: ChatRoomInfo?) {
        param?.let {
            Log.d("ChatRoomMemberManager", "fetchRoomInfo onSuccess : ${it.onlineUserCount}")
            ChatRoomManager.getInstance().onRoomInfo(it)
        }
    }

    override fun onFailed(code: Int) {
        Log.d("ChatRoomMemberManager", "fetchRoomInfo error code : ${code}")
    }

    override fun onException(exception: Throwable?) {
        Log.d("ChatRoomMemberManager", "fetchRoomInfo error exception : ${exception?.message}")
    }
}
