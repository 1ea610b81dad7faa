/*
 * Describes one tappable income entry: its icon, title and click handler, plus optional
 * description text whose color defaults to the common red resource.
 */
package cn.fenlador.core.income

import android.view.View
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R

data class IncomeFunc(
        val iconRes: Any,//对应图标--资源id或者 res.drawable.xxxx
        val funcTitle:String,//标题
        val showBottomLine: Boolean,
        val clickListener: View.OnClickListener,
        var showDesc:Int,
        val descColor:Int? = ResourceUtils.getColor(R.color.common_red),
        val descContent:String? = ""
)
