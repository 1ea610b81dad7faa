/*
 * Runs a one-shot "rock skewer" draw in a dialog: the user shakes once to get three pictures, then
 * publishes or discards that result. On open, a status request either restores an earlier result
 * or shows the default icon, and only then may the shake button be enabled. A shake request sends
 * its answer to showResult, which turns on publish and discard and turns off shake. Publish and
 * discard each lock both buttons while their request runs. They close the dialog on success and
 * hand the choice back on failure.
 */
package cn.fenlador.chatroom.ui.skewer

import android.text.TextUtils
import android.view.View
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.entity.RockSkewerModel
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.util.ChatRoomImageLoader
import cn.fenlador.chatroom.util.ChatRoomUtils
import kotlinx.android.synthetic.main.dialog_rock_skewer.view.*

class RockSkewerDialog : BaseDialogFragment() {


    override fun getLayoutId(): Int = R.layout.dialog_rock_skewer


    override fun initView() {
        // Publish and discard stay off until showResult turns them on, so neither can be pressed
        // before there is a result to act on.
        setDiscardPublishEnabled(false)

        // Shake stays off until the status check succeeds, because the check may restore an
        // earlier result instead.
        mRootView.btn_shake.isEnabled = false

        // Restore an earlier result or show the default icon before shaking is allowed
        register(ChatRoomApi.rockSkewerCheckStatus(ChatRoomHelper.getChatroomId()).subscribeWith(object : ApiSubscriber<RockSkewerModel>() {
            override fun onSuccess(baseBean: RockSkewerModel?) {
                // A null status means nothing is saved, so shaking is allowed and the default icon
                // is left as the layout has it.
                if (baseBean == null) {
                    mRootView.btn_shake.isEnabled = true
                } else if (ChatRoomUtils.isNonEmptyOne(baseBean.IsRocked)) {
                    showResult(baseBean)
                } else {
                    if (!TextUtils.isEmpty(baseBean.DefaultSkewerIcon)) {
                        ChatRoomImageLoader.displayImageWithDefault(baseBean.DefaultSkewerIcon, mRootView.iv_default, 0)
                    }

                    mRootView.btn_shake.isEnabled = true
                }
            }
        }))

        mRootView.btn_shake.setOnClickListener {
            requestRockSkewer()
        }

        mRootView.btn_publish.setOnClickListener {
            // Both buttons go off while the request is in flight, so publish and discard cannot
            // both be sent for one result.
            setDiscardPublishEnabled(false)
            register(ChatRoomApi.publishSkewer(ChatRoomHelper.getChatroomId()).subscribeWith(object : ApiSubscriber<Boolean>() {
                override fun onSuccess(baseBean: Boolean?) {
                    // The Boolean body is not read, so any successful response closes the dialog.
                    setDiscardPublishEnabled(false)
                    dismiss()
                }

                override fun onFailure(e: Throwable?) {
                    // A failed request gives the choice back.
                    setDiscardPublishEnabled(true)
                }
            }))
        }

        mRootView.btn_discard.setOnClickListener {
            setDiscardPublishEnabled(false)
            register(ChatRoomApi.discardSkewer(ChatRoomHelper.getChatroomId()).subscribeWith(object : ApiSubscriber<Boolean>() {
                override fun onSuccess(baseBean: Boolean?) {
                    setDiscardPublishEnabled(false)
                    dismiss()
                }

                override fun onFailure(e: Throwable?) {
                    // A failed request gives the choice back.
                    setDiscardPublishEnabled(true)
                }
            }))
        }

        mRootView.btn_close.setOnClickListener {
            dismiss()
        }
    }

    override fun needSetFullWidth(): Boolean = true


    private fun requestRockSkewer() {
        register(ChatRoomApi.rockSkewer(ChatRoomHelper.getChatroomId()).subscribeWith(object : ApiSubscriber<RockSkewerModel>() {
            // A null model, or a model with no SkewerResult, leaves the view unchanged and shake
            // still enabled, so the user can press again.
            override fun onSuccess(baseBean: RockSkewerModel?) {
                baseBean?.let {
                    showResult(it)
                }
            }
        }))
    }


    // SkewerResult is read at indexes 0, 1 and 2, so it must hold at least three entries. A null
    // list skips every change, including the button states.
    private fun showResult(model: RockSkewerModel) {
        model.SkewerResult?.let {
            // INVISIBLE rather than GONE keeps the default icon's space in the layout.
            mRootView.iv_default.visibility = View.INVISIBLE

            ChatRoomImageLoader.displayImageWithDefault(it[0], mRootView.iv_first, 0)
            ChatRoomImageLoader.displayImageWithDefault(it[1], mRootView.iv_second, 0)
            ChatRoomImageLoader.displayImageWithDefault(it[2], mRootView.iv_third, 0)

            // Enabling the choice and disabling shake together allows only one result per dialog.
            setDiscardPublishEnabled(true)
            mRootView.btn_shake.isEnabled = false
        }
    }

    // Discard and publish are always switched together through this helper.
    private fun setDiscardPublishEnabled(enabled: Boolean) {
        mRootView.btn_discard.isEnabled = enabled
        mRootView.btn_publish.isEnabled = enabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
