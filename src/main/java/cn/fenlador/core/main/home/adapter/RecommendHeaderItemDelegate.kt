/*
 * Binds a group title row: the title text is always set, and an icon is loaded from the subtitle
 * string when that string is present.
 */
package cn.fenlador.core.main.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.core.R
import cn.fenlador.core.main.home.data.TitleItem

import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider

/**
 *<pre>
 *     desc   : 分组标题
 *</pre>
 */
class RecommendHeaderItemDelegate : ItemProvider<TitleItem> {
    override fun getLayoutId(): Int = R.layout.item_skill_recommend_header

    override fun convert(holder: BaseViewHolder, item: TitleItem, position: Int) {
        // subtitle is treated as an image address. Null or empty hides the icon, and the explicit
        // VISIBLE restores the icon on a recycled row that had hidden it.
        if (!item.subtitle.isNullOrEmpty()) {
            holder.itemView.findViewById<ImageView>(R.id.iv_icon).visibility = View.VISIBLE
            ImageLoader.displayImageNoDefault(holder.itemView.findViewById(R.id.iv_icon), item.subtitle)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_icon).visibility = View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.txv_group_name).text = item.title
    }


}
