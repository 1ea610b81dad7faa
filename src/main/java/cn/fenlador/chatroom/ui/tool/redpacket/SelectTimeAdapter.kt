/*
 * List adapter for the delay picker: each row shows one label string, and the row the
 * single-select base reports as selected gets a coloured background while the rest are opaque
 * white.
 */
package cn.fenlador.chatroom.ui.tool.redpacket

import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.chatroom.R

import com.fenlador.ui.baseadapter.BaseSingleSelectQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

import kotlinx.android.synthetic.main.item_select_time_re.view.*

class SelectTimeAdapter(data: List<String>) :
    BaseSingleSelectQuickAdapter<String, BaseViewHolder>(R.layout.item_select_time_re,  data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        super.convert(helper, item)
        helper.itemView.txv_time.text = item
        if(isSelectedItem()){
            helper.itemView.txv_time.setBackgroundColor(ColorUtils.parseColor("#FF9F7440"))
        }else{
            // Unselected rows get white set explicitly, so a recycled view never keeps the
            // selected colour.
            helper.itemView.txv_time.setBackgroundColor(ColorUtils.parseColor("#FFFFFFFF"))
        }
    }
}
