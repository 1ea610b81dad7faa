/*
 * Dialog button callback that leaves the current chat room when clicked, whichever dialog action
 * fired it.
 */
package cn.fenlador.chatroom.ui.floatwindow

import cn.fenlador.chatroom.helper.ChatRoomHelper
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal object ExitRoomCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        ChatRoomHelper.leaveRoom()
    }
}
