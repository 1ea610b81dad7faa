/*
 * Binds rows of the sent-envelope history: PositionName, amount, time, and a status of claimed
 * over total count.
 */
package cn.fenlador.chatroom.ui.tool.redpacket

import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.SendRedEnvelopeHistoryItem

import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

import kotlinx.android.synthetic.main.item_history_send_red_envelope.view.*

class SendRedEnvelopeHistoryAdapter(list: List<SendRedEnvelopeHistoryItem>?) :
    BaseQuickAdapter<SendRedEnvelopeHistoryItem, BaseViewHolder>(
        R.layout.item_history_send_red_envelope, list
    ) {
    override fun convert(holder: BaseViewHolder, item: SendRedEnvelopeHistoryItem) {
        holder.itemView.txv_room_name.text = item.PositionName
        holder.itemView.txv_diamond.text = "${item.Amount}"
        holder.itemView.txv_time.text = item.ShowTime
        // State is compared as a string; "3" prefixes 已过期 to the count, so QuantityGet 2 and
        // Quantity 5 show 已过期2/5个, while any other state shows just 2/5个.
        if (item.State == "3") {
            // 3：已过期
            holder.itemView.txv_status.text =
                "已过期" + item.QuantityGet + "/" + item.Quantity + "个"
        } else {
            holder.itemView.txv_status.text =
                "${item.QuantityGet}" + "/" + item.Quantity + "个"
        }
    }
}
