/*
 * Binds each IncomeFunc to an item_income_func row. It sets the icon and the title, toggles the
 * bottom line and copies the showDesc visibility onto the description view.
 */
package cn.fenlador.core.income

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.core.R
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class IncomeFuncAdapter(data: List<IncomeFunc>) :
    BaseQuickAdapter<IncomeFunc, BaseViewHolder>(R.layout.item_income_func, data) {

    override fun convert(helper: BaseViewHolder, item: IncomeFunc) {

        //icon
        val iconView: ImageView = helper.getView(R.id.iv_icon)
        ImageLoader.displayImage(iconView, item.iconRes)

        //标题
        helper.getView<TextView>(R.id.tv_title)
            .text = item.funcTitle

        helper.getView<View>(R.id.viewBottomLine).visibility = if (item.showBottomLine) View.VISIBLE else View.GONE
        helper.getView<TextView>(R.id.tv_func_desc).visibility = item.showDesc
        // Text and color are applied only to visible descriptions. descColor must then be non-null
        // or !! throws, while hidden rows may leave it unset.
        if (item.showDesc == View.VISIBLE) {
            helper.getView<TextView>(R.id.tv_func_desc).text = item.descContent
            helper.getView<TextView>(R.id.tv_func_desc).setTextColor(item.descColor!!)
        }

    }
}
