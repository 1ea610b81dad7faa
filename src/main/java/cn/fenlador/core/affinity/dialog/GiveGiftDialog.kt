/*
 * Lets the user pick how many of the first goods item to give to one friend, then hands off to
 * ConfirmGiveGiftDialog. The friend comes from the arguments, while the goods item, its stock and
 * the intimacy per gift are read from AffinityManager in initView. The count field is shared by
 * the minus and plus buttons and the edit-text watcher, and each of them keeps it within its
 * bounds. refreshCountViews mirrors count into the edit text and the intimacy total. The give
 * button stops when stock is empty; otherwise it opens the confirmation with the count as text and
 * closes itself.
 */
package cn.fenlador.core.affinity.dialog

import android.os.Bundle
import android.text.Editable
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.chatroom.util.SimpleTextWatcher
import cn.fenlador.core.R
import cn.fenlador.core.affinity.AffinityManager
import cn.fenlador.core.affinity.model.GoodsItem
import cn.fenlador.core.affinity.model.RelationFriend

/**
 * 赠送礼物弹框
 */
class GiveGiftDialog : BaseDialogFragment() {

    private var friend: RelationFriend? = null
    private var goods: GoodsItem? = null
    /**
     * Intimacy that one gift adds; the total shown is this times count.
     */
    private var intimacyPerGift: Int = 0
    private val maxCount = 99999
    /**
     * Starts at 1, and every path that changes it keeps it at 1 or more.
     */
    private var count = 1

    /**
     * Parsed from the goods StockQty in initView; it caps both the plus button and the typed
     * value.
     */
    private var stockCount: Int = 1

    companion object {
        fun newInstance(relationFriend: RelationFriend): GiveGiftDialog {
            val dialog = GiveGiftDialog()
            val bundle = Bundle()
            dialog.arguments = bundle
            bundle.putParcelable("RelationFriend", relationFriend)
            return dialog
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_give_gift

    override fun initView() {
        friend = arguments?.getParcelable("RelationFriend")

        val ivAvatar = requireView().findViewById<ImageView>(R.id.iv_avatar)
        ImageLoader.displaySmallCircleImage(ivAvatar, friend?.Avatar)

        val txvTitle = requireView().findViewById<TextView>(R.id.txv_title)
        txvTitle.text = ResourceUtils.getString(R.string.give_to_gift, friend?.Nickname)

        goods = AffinityManager.instance.firstGoods
        intimacyPerGift = AffinityManager.instance.firstUnitValue

        // Runs before the text watcher is attached, so this setText does not pass through the
        // clamping logic.
        refreshCountViews(count)

        // 礼物数据展示
        val ivGift = requireView().findViewById<ImageView>(R.id.iv_gift)
        ImageLoader.displayImage(ivGift, goods?.GoodsIcon)
        val txvGiftCount = requireView().findViewById<TextView>(R.id.txv_gift_count)
        txvGiftCount.text = ResourceUtils.getString(R.string.surplus_count, goods?.StockQty)

        // If StockQty is 0, count 1 already meets the cap, so the plus button does nothing.
        stockCount = NumberConvertUtils.toInt(goods?.StockQty)

        val btnDecrease = requireView().findViewById<ImageButton>(R.id.btn_decrease)
        btnDecrease.setOnClickListener {
            if (count <= 1) return@setOnClickListener
            count--
            refreshCountViews(count)
        }

        val btnAdd = requireView().findViewById<ImageButton>(R.id.btn_add)
        btnAdd.setOnClickListener {
            // Stops at whichever limit comes first. With stock 5 it stops at 5; with stock 200000
            // it stops at 99999.
            if (count >= stockCount || count >= maxCount) return@setOnClickListener
            count++
            refreshCountViews(count)
        }

        val edtCount = requireView().findViewById<EditText>(R.id.edt_count)
        edtCount.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(text: Editable?) {
                // A blanked field is left alone, so count keeps its last value while the box is
                // empty.
                if (text.isNullOrEmpty()) return

                // The parsed value is clamped, and a corrected value is written back into the
                // field. That write fires this watcher once more with an in-range value, which
                // passes straight through.
                count = NumberConvertUtils.toInt(text.toString())

                // Upper bound never below 1, so the two clamps cannot keep re-triggering each other
                val upperBound = stockCount.coerceAtMost(maxCount).coerceAtLeast(1)
                // For example, with stock 5, typing 8 sets count to 5 and the field to "5", and
                // typing 0 resets both to 1.
                when {
                    count < 1 -> {
                        count = 1
                        requireView().findViewById<EditText>(R.id.edt_count).setText(count.toString())
                    }
                    count > upperBound -> {
                        count = upperBound
                        requireView().findViewById<EditText>(R.id.edt_count).setText(count.toString())
                    }
                }
                val txvIntimacyValue = requireView().findViewById<TextView>(R.id.txv_intimacy_value)
                txvIntimacyValue.text =
                    ResourceUtils.getString(R.string.intimacy_value, intimacyPerGift * count)
            }
        })

        val btnGive = requireView().findViewById<Button>(R.id.btn_give)
        btnGive.setOnClickListener {
            // Zero or negative stock blocks giving, even though the count shows at least 1.
            if (stockCount <= 0) {
                ToastUtil.show("礼物数量不足")
                return@setOnClickListener
            }
            // Missing friend or goods fields become empty strings in the params, and the count is
            // passed as text, e.g. "3".
            ConfirmGiveGiftDialog
                .newInstance(
                    GiveGiftParams(
                        goods?.GoodsIcon ?: "", friend?.Nickname ?: "",
                        friend?.UserId ?: "", goods?.UserStoreId ?: "",
                        count.toString()
                    )
                )
                .show(parentFragmentManager)
            // Closing right after show leaves only the confirmation on screen.
            dismiss()
        }
    }

    /**
     * Also called from the buttons. Once the watcher is attached, this setText triggers
     * afterTextChanged, which recomputes the same intimacy text.
     */
    private fun refreshCountViews(count: Int) {
        val edtCount = requireView().findViewById<EditText>(R.id.edt_count)
        edtCount.setText(count.toString())

        val txvIntimacyValue = requireView().findViewById<TextView>(R.id.txv_intimacy_value)
        txvIntimacyValue.text =
            ResourceUtils.getString(R.string.intimacy_value, intimacyPerGift * count)
    }
}
