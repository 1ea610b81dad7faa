/*
 * Pager indicator tab built from a custom layout with a title and subtitle. The indicator calls
 * onSelected and onDeselected, which switch only the title between white and a muted color; the
 * subtitle keeps its color.
 */
package cn.fenlador.core.affinity

import android.content.Context
import android.widget.TextView
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class CustomPageTitleView(context: Context) : CommonPagerTitleView(context) {

    init {
        setContentView(R.layout.custom_page_title_view)
    }

    /**
     * Works once init has inflated the layout, since both views are looked up in it.
     */
    fun setTitles(title: String, subTitle: String) {
        findViewById<TextView>(R.id.txv_title).text = title
        findViewById<TextView>(R.id.txv_sub_title).text = subTitle
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        findViewById<TextView>(R.id.txv_title).setTextColor(ResourceUtils.getColor(R.color.color_FF958FCE))
    }

    override fun onSelected(index: Int, totalCount: Int) {
        findViewById<TextView>(R.id.txv_title).setTextColor(ResourceUtils.getColor(R.color.white))
    }
}
