/*
 * Shows a bottom sheet with the current user's avatar and nickname. Its apply button passes the
 * click to a listener supplied by the caller and then dismisses the sheet.
 */
package cn.fenlador.chatroom.ui.tool

import android.view.View
import cn.fenlador.baselib.baseui.dialog.BaseBottomSheetFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.chatroom.ChatRoomUserHelper
import cn.fenlador.chatroom.R
import kotlinx.android.synthetic.main.dialog_apply_up_seat.view.*

class ApplyUpSeatDialog : BaseBottomSheetFragment() {

    private var applyListener: View.OnClickListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_apply_up_seat

    override fun initView() {
        ImageLoader.displayCircleImage(rootView.iv_avatar, ChatRoomUserHelper.getAvatar())
        rootView.txv_name.text = ChatRoomUserHelper.getNickName()
        rootView.btn_apply.setOnClickListener {
            // If setApplyListener was never called, nothing is forwarded, but the sheet still
            // closes.
            applyListener?.onClick(it)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is dropped with the view, so the sheet stops referencing the caller's
        // callback.
        applyListener = null
    }

    fun setApplyListener(listener: View.OnClickListener) {
        applyListener = listener
    }
}
