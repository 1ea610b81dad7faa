/*
 * Confirms a gift transfer whose details arrive as GiveGiftParams in the fragment arguments, then
 * sends it. initView reads the params and fills in the gift image, the count and the title, and
 * the ensure button calls sendGift. sendGift posts through RelationApi2.giveGift. On success it
 * shows a tip dialog, deducts the stock held by AffinityManager, reports the gained intimacy and
 * closes.
 */
package cn.fenlador.core.affinity.dialog

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.affinity.AffinityManager
import cn.fenlador.core.affinity.relation2.RelationApi2

class ConfirmGiveGiftDialog : BaseDialogFragment() {

    private var giftParams: GiveGiftParams? = null

    companion object {
        /**
         * The key "GiveGiftParams" must match the one read in initView; GiveGiftDialog is the
         * caller that builds these params.
         */
        fun newInstance(giftParams: GiveGiftParams): ConfirmGiveGiftDialog {
            val dialog = ConfirmGiveGiftDialog()
            val bundle = Bundle()
            bundle.putParcelable("GiveGiftParams", giftParams)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_confirm_give_gift

    override fun initView() {
        // Stays null if the arguments lack the entry, and every later use goes through a safe
        // call.
        giftParams = arguments?.getParcelable("GiveGiftParams")

        val ivGift = requireView().findViewById<ImageView>(R.id.iv_gift)
        ImageLoader.displayImage(ivGift, giftParams?.GiftImage)

        val txvCount = requireView().findViewById<TextView>(R.id.txv_count)
        txvCount.text = "x${giftParams?.Count}"

        val txvTitle = requireView().findViewById<TextView>(R.id.txv_title)
        txvTitle.text = "确认赠送礼物给 ${giftParams?.TargetUserName}"

        val btnCancel = requireView().findViewById<Button>(R.id.btn_cancel)
        btnCancel.setOnClickListener { dismiss() }

        val btnEnsure = requireView().findViewById<Button>(R.id.btn_ensure)
        btnEnsure.setOnClickListener { sendGift() }
    }

    private fun sendGift() {
        val subscribe = RelationApi2.giveGift(
            giftParams?.TargetUserId,
            giftParams?.UserStoreId,
            giftParams?.Count
        ).subscribeWith(object : ApiSubscriber<Any>() {
            // Only onSuccess is overridden, so nothing in this class dismisses the dialog when the
            // request fails.
            override fun onSuccess(data: Any?) {
                TipDialog
                    .newInstance(
                        R.drawable.icon_send_gift_success,
                        ResourceUtils.getString(R.string.give_success)
                    )
                    .show(parentFragmentManager)

                // Count travels as a String. For example, "3" becomes 3 here, and with
                // firstUnitValue 10 the event carries 30.
                val count = NumberConvertUtils.toInt(giftParams?.Count)
                AffinityManager.instance.consumeStock(count)
                AffinityManager.instance.notifyEvent(
                    giftParams?.TargetUserId,
                    AffinityManager.instance.firstUnitValue * count
                )

                dismiss()
            }
        })
        // The subscription is handed to the base dialog's register.
        register(subscribe)
    }
}
