/*
 * Shows one guard privilege passed in as a serialized argument and sends the user's choices to a
 * GuardSeatCallback. newInstance stores the privilege under "GuardPrivilege" and assigns the
 * callback field. initView reads the privilege back and binds text, icon, buttons and listeners
 * from it. Open privileges get exit and apply buttons with the remaining days, and closed ones get
 * an open button. Exiting asks for confirmation, calls the exit API with the chatroom id and room
 * code, and reports the resulting guard state through onGuardStateChanged.
 */
package cn.fenlador.chatroom.ui.guard

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.helper.RoomDialogHelper
import cn.fenlador.chatroom.util.ToastHelper

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class GuardInfoFragment : BaseFragment() {

    /**
     * Assigned only inside initView when the argument is present, and every read of it also
     * happens there or in listeners attached there.
     */
    private lateinit var guardPrivilege: GuardPrivilege
    /**
     * Nullable, and every call goes through ?., so without a callback the buttons do nothing.
     */
    var giftDelegate: GuardSeatCallback? = null

    override fun getLayoutResId() = R.layout.fragment_guard_info

    companion object {
        /**
         * The Bundle key must match the one read in initView, or the fragment binds nothing.
         */
        fun newInstance(info: GuardPrivilege, giftDelegate: GuardSeatCallback?): GuardInfoFragment {
            val args = Bundle()
            args.putSerializable("GuardPrivilege", info)
            val fragment = GuardInfoFragment()
            fragment.giftDelegate = giftDelegate
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        // The safe cast turns a missing or differently typed argument into null, which skips the
        // whole block and leaves no listeners attached.
        val guardInfo = arguments?.getSerializable("GuardPrivilege") as? GuardPrivilege
        guardInfo?.let {
            guardPrivilege = it
            requireView().findViewById<TextView>(R.id.txv_title).text = guardPrivilege.title

            requireView().findViewById<ImageView>(R.id.iv_guard).let {
                ImageLoader.displaySmallCircleImage(it, guardPrivilege.icon)
            }
            requireView().findViewById<TextView>(R.id.txv_guard_desc).text = guardPrivilege.iconDesc

            // Only the buttons for the current state are made visible here, and the others keep
            // the visibility the layout gives them.
            if (guardPrivilege.isOpen) {
                requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_exit).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btn_apply).visibility = View.VISIBLE
                // surplusDays is formatted into R.string.time_diff for the open state, while the
                // closed state shows openDesc as is.
                requireView().findViewById<TextView>(R.id.txv_open_desc).text = ResourceUtils.getString(R.string.time_diff, guardPrivilege.surplusDays)
            } else {
                requireView().findViewById<Button>(R.id.btn_open).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btn_open).text = guardPrivilege.openText

                requireView().findViewById<TextView>(R.id.txv_open_desc).text = guardPrivilege.openDesc
            }

            // Listeners are attached whatever isOpen is, and only the visible buttons can be
            // tapped.
            requireView().findViewById<Button>(R.id.btn_apply).setOnClickListener {
                giftDelegate?.onRoleSelected(guardPrivilege.seatType)
            }
            requireView().findViewById<Button>(R.id.btn_open).setOnClickListener {
                giftDelegate?.open()
            }
            requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_exit).setOnClickListener {
                // exitGuard runs only from the dialog's callback, never straight from the button
                // tap.
                RoomDialogHelper.showExitConfirmDialog(context, object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                        exitGuard()
                    }
                })
            }
        }
    }

    private fun exitGuard() {
        // The room code serves as the target user. When it is empty, a toast is shown and false is
        // reported without any network call.
        val targetUserHxName = ChatRoomHelper.getRoomCode()
        if (targetUserHxName.isEmpty()) {
            ToastHelper.showToastIfMainThread("主持已离开~")
            giftDelegate?.onGuardStateChanged(false)
            return
        }
        register(
                ChatRoomApi.exitUserGuard(
                        ChatRoomHelper.getChatroomId(),
                        targetUserHxName
                ).subscribeWith(object : ApiSubscriber<Boolean>() {
                    // The toast shows on any success. A result of null or false reports true, so
                    // the guard state is kept.
                    override fun onSuccess(b: Boolean?) {
                        ToastHelper.showToastIfMainThread("退出成功")
                        // true: the exit went through, so the guard rights are gone.
                        giftDelegate?.onGuardStateChanged(b != true)
                    }

                    // A failure reports false, the same as the empty-room-code case.
                    override fun onFailure(e: Throwable?) {
                        giftDelegate?.onGuardStateChanged(false)
                    }
                })
        )
    }
}
