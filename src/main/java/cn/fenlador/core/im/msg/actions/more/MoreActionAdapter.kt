/*
 * Binds each BaseAction to one row of nim_actions_item_layout by drawing its icon resource and its
 * title text.
 */
package cn.fenlador.core.im.msg.actions.more

import android.widget.ImageView
import android.widget.TextView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.im.msg.actions.BaseAction
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class MoreActionAdapter(list: List<BaseAction>?) :
    BaseQuickAdapter<BaseAction, BaseViewHolder>(R.layout.nim_actions_item_layout, list) {
    override fun convert(helper: BaseViewHolder, item: BaseAction) {
        val imageView = helper.itemView.findViewById<ImageView>(R.id.imageView)
        ImageLoader.displayImageNoDefault(imageView, item.iconResId)
        val textView = helper.itemView.findViewById<TextView>(R.id.textView)
        // titleId is a string resource id that is looked up on every bind, so the row shows the
        // text from the current resources.
        textView.text = ResourceUtils.getString(item.titleId)
    }
}
