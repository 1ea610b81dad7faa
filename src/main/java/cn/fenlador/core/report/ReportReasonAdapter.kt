/*
 * Shows each report reason string as a titled row with a checkbox, in an adapter whose base class
 * handles single selection.
 */
package cn.fenlador.core.report

import android.widget.CheckBox
import android.widget.TextView

import cn.fenlador.core.R

import com.fenlador.ui.baseadapter.BaseSingleSelectQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class ReportReasonAdapter(data: MutableList<String>) :
    BaseSingleSelectQuickAdapter<String, BaseViewHolder>(R.layout.item_report_reason, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        super.convert(helper, item)
        val txvTitle = helper.itemView.findViewById<TextView>(R.id.txv_title)
        txvTitle.text = item
        val cb = helper.itemView.findViewById<CheckBox>(R.id.cb)
        // isSelectedItem is read after super.convert, so the checkbox shows whatever the base set
        // for this row.
        cb.isChecked = isSelectedItem
    }
}
