/*
 * When the password request succeeds, stores the password in the cached room info and shows a
 * toast: one message for an empty password, another for any other text.
 */
package cn.fenlador.chatroom.ui.room

import android.text.TextUtils
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.util.ToastHelper

class PasswordSubscriber(private val password: String) : ApiSubscriber<Boolean>() {

    override fun onSuccess(result: Boolean?) {
        ChatRoomHelper.getRoomInfo().setPassword(password)
        ToastHelper.showToast(if (TextUtils.isEmpty(password)) R.string.cancel_pwd_success else R.string.set_success)
    }
}
