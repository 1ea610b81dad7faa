/*
 * Shows a list of bank names on a wheel picker, placing each name in the tvContent view of the
 * item layout. A null list counts as zero items.
 */
package cn.fenlador.core.user.activity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.fenlador.core.R
import cn.fenlador.core.view.spinnerwheel.wheeladapter.WheelItemAdapter

class BankWheelAdapter constructor(context: Context, private var items: List<String>?) : WheelItemAdapter(context, R.layout.item_spinnerwhell_text, R.id.tvContent) {

    override fun getItemsCount(): Int = items?.size ?: 0

    override fun getItemText(index: Int): CharSequence {
        return items?.get(index) ?: ""
    }

    /**
     * Reuses the row view built by the base adapter and puts the name at this index into it. The
     * !! requires the base class to return a view.
     */
    override fun getItem(index: Int, view: View?, parent: ViewGroup): View {
        val ret = super.getItem(index, view, parent)!!
        val tvContent = ret.findViewById<TextView>(R.id.tvContent)
        tvContent.text = items?.get(index)
        return ret
    }
}
