/*
 * Binds each snatch result row: the user's name, the amount, and a best marker that is visible
 * only when the item's Best flag is set.
 */
package cn.fenlador.chatroom.ui.tool.redpacket

import android.widget.TextView
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.SnatchRedEnvelopeResultItem
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class SnatchRedEnvelopeAdapter(data: List<SnatchRedEnvelopeResultItem>) :
    BaseQuickAdapter<SnatchRedEnvelopeResultItem, BaseViewHolder>(
        R.layout.item_snatch_red_envelope,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: SnatchRedEnvelopeResultItem) {
        holder.itemView.findViewById<TextView>(R.id.txv_name).text = item.UserName
        // The template turns the amount into a String, so setText never gets a bare Int, which
        // TextView would read as a string resource id.
        holder.itemView.findViewById<TextView>(R.id.txv_diamond).text = "${item.Amount}"
        holder.setVisible(R.id.iv_best, item.Best)
    }
}
