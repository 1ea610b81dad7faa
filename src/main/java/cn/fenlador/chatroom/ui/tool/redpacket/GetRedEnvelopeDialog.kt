/*
 * Shows one room red envelope and lets the user grab it once its countdown ends, or, with
 * showDetail, opens straight onto the list of who got what. In grab mode the progress view starts
 * from the countdown held by ChatRoomManager and follows its ticks through progressListener, which
 * is registered only while time remains and is removed in onDestroyView. Tapping the progress view
 * calls snatch, which is ignored until the progress reports finished; a successful grab updates
 * the diamond balance and shows the amount, while a sold-out reply shows the empty state. Each
 * outcome that ends the envelope removes it from ChatRoomManager, and the check-result link loads
 * the detail list into a single reused adapter.
 */
package cn.fenlador.chatroom.ui.tool.redpacket

import android.text.TextUtils
import android.view.View

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.net.ApiException
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.net.ResponseCode
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.chatroom.ChatRoomUserHelper
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.entity.RedEnvelope
import cn.fenlador.chatroom.entity.SnatchRedEnvelopeDetail
import cn.fenlador.chatroom.entity.SnatchRedEnvelopeResult
import cn.fenlador.chatroom.entity.SnatchRedEnvelopeResultItem
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.ui.room.ChatRoomManager

import kotlinx.android.synthetic.main.dialog_get_red_packet.*

/**
 * Description: //(领取房间红包)
 */
class GetRedEnvelopeDialog(private val redEnvelope: RedEnvelope, private val showDetail: Boolean = false) : BaseDialogFragment() {

    // Created on the first detail load and reused afterwards, so repeated loads replace its data
    // rather than the RecyclerView's adapter.
    private var adapter: SnatchRedEnvelopeAdapter? = null

    private val progressListener = object : RedEnvelopeListener {
        override fun onTick(progress: Int) {
            progress_get.setProgress(progress)
        }
    }

    override fun getLayoutId() = R.layout.dialog_get_red_packet

    override fun initView() {
        // Detail mode skips the countdown and the listener entirely, showing the opened background
        // and hiding the result actions.
        if (showDetail) {
            cl_detail.visibility = View.VISIBLE
            txv_check_result.visibility = View.INVISIBLE
            btn_to_reward.visibility = View.INVISIBLE

            cl_bg_closed.visibility = View.INVISIBLE
            cl_bg_opened.visibility = View.VISIBLE

            loadDetail()
            return
        }
        progress_get.visibility = View.VISIBLE
        val countdown = ChatRoomManager.getInstance().redEnvelopeCountdown
        // A positive countdown means time remains: the bar is set to the envelope's total seconds
        // and its current value, then follows ticks; otherwise it is set straight to 0.
        if (countdown > 0) {
            progress_get.setDuration(redEnvelope.SecsTotal.toInt())
            progress_get.setProgress(countdown)
            ChatRoomManager.getInstance().addRedPacketListener(progressListener)
        } else {
            progress_get.setProgress(0)
        }
        ImageLoader.displaySmallCircleImage(iv_avatar, redEnvelope.FromUserAvatar)
        txv_name.text = ResourceUtils.getString(R.string.red_envelope_who, redEnvelope.FromUserName)
        txv_desc.text = redEnvelope.Desc
        progress_get.setOnClickListener {
            snatch()
        }
        txv_check_result.setOnClickListener {
            cl_detail.visibility = View.VISIBLE
            txv_check_result.visibility = View.INVISIBLE
            btn_to_reward.visibility = View.INVISIBLE
            loadDetail()
        }
        btn_to_reward.setOnClickListener {
            ChatRoomManager.getInstance().showGiftDialog()
            this.dismiss()
        }
    }

    override fun onDestroyView() {
        ChatRoomManager.getInstance().removeRedPacketListener(progressListener)
        super.onDestroyView()
    }

    private fun snatch() {
        // Taps while the progress view is still counting do nothing, so no request is sent early.
        if (!progress_get.isFinished()) {
            return
        }

        register(ChatRoomApi.snatchRedEnvelope(ChatRoomHelper.getChatroomId(), redEnvelope.Id)
            .subscribeWith(object : ApiSubscriber<SnatchRedEnvelopeResult>() {
                override fun onSuccess(result: SnatchRedEnvelopeResult?) {
                    // A null result writes a balance of 0, and the amount is shown only when Item
                    // is non-null.
                    ChatRoomUserHelper.updateDiamondAmount2(result?.DiamondBalance ?: 0L)
                    result?.Item?.let {
                        renderResult(it)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    // Only two API codes are handled: a sold-out reply shows the empty state, an
                    // expired one just drops the envelope from the manager, and any other failure
                    // leaves the dialog as it is.
                    if (e is ApiException) {
                        if (TextUtils.equals(ResponseCode.RedEnvelopeSnatchOver, e.code)) {
                            showNoResult()
                        } else if (TextUtils.equals(ResponseCode.RedEnvelopeSnatchPast, e.code)) {
                            ChatRoomManager.getInstance().removeRedEnvelope(redEnvelope.Id)
                        }
                    }
                }
            }))
    }

    private fun showNoResult() {
        progress_get.visibility = View.INVISIBLE
        cl_bg_closed.visibility = View.INVISIBLE
        cl_bg_opened.visibility = View.VISIBLE
        cl_no_result.visibility = View.VISIBLE
        txv_check_result.visibility = View.VISIBLE
        ChatRoomManager.getInstance().removeRedEnvelope(redEnvelope.Id)
    }

    private fun renderResult(data: SnatchRedEnvelopeResultItem) {
        progress_get.visibility = View.INVISIBLE
        cl_bg_closed.visibility = View.INVISIBLE
        cl_bg_opened.visibility = View.VISIBLE
        cl_result.visibility = View.VISIBLE
        val amount = data.Amount.toString()
        // Longer amounts get smaller text: 123456 has six digits and gets 40, 12345 gets 50, 1234
        // gets 64, and shorter ones keep the layout's size.
        if (amount.length >= 6) {
            txv_diamond.textSize = 40f
        } else if (amount.length >= 5) {
            txv_diamond.textSize = 50f
        } else if (amount.length >= 4) {
            txv_diamond.textSize = 64f
        }
        txv_diamond.text = amount
        txv_check_result.visibility = View.VISIBLE
        btn_to_reward.visibility = View.VISIBLE
        ChatRoomManager.getInstance().removeRedEnvelope(redEnvelope.Id)
    }

    private fun updateDetailList(list: List<SnatchRedEnvelopeResultItem>) {
        if (adapter == null) {
            adapter = SnatchRedEnvelopeAdapter(list)
            rv_detail.adapter = adapter
        } else {
            adapter?.setNewData(list)
        }
    }

    private fun loadDetail() {
        register(ChatRoomApi.getSnatchRedEnvelopeDetail(redEnvelope.Id)
            .subscribeWith(object : ApiSubscriber<SnatchRedEnvelopeDetail>() {
                override fun onSuccess(detail: SnatchRedEnvelopeDetail?) {
                    // A missing ItemList leaves any list already shown unchanged.
                    detail?.ItemList?.let {
                        updateDetailList(it)
                    }
                }
            }))
    }
}
