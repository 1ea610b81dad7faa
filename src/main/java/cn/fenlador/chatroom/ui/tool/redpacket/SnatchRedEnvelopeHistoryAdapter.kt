/*
 * Binds each history row: the sender's name after a fixed "from" label, the amount, the display
 * time as supplied by the item, and a status view whose visibility follows the item's Best flag.
 */
package cn.fenlador.chatroom.ui.tool.redpacket

import android.widget.TextView
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.SnatchRedEnvelopeHistoryItem
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class SnatchRedEnvelopeHistoryAdapter(data: List<SnatchRedEnvelopeHistoryItem>) :
    BaseQuickAdapter<SnatchRedEnvelopeHistoryItem, BaseViewHolder>(
        R.layout.item_history_snatch_red_envelope,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: SnatchRedEnvelopeHistoryItem) {
        holder.itemView.findViewById<TextView>(R.id.txv_name).text = "来自" + item.FromUserName
        // Converted to a String through the template so TextView does not treat a numeric amount
        // as a resource id.
        holder.itemView.findViewById<TextView>(R.id.txv_diamond).text = "${item.Amount}"
        holder.itemView.findViewById<TextView>(R.id.txv_time).text = item.ShowTime
        holder.setVisible(R.id.txv_status, item.Best)
    }
}
