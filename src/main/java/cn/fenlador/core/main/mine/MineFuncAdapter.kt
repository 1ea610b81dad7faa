/*
 * Binds each MineFunc to an item_mine_func cell by loading its icon and setting its title. Taps
 * are not bound here; they go through the item-click listener that the fragment sets.
 */
package cn.fenlador.core.main.mine

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.core.R
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import kotlinx.android.synthetic.main.item_mine_func.view.*

class MineFuncAdapter(data: List<MineFunc>) : BaseQuickAdapter<MineFunc, BaseViewHolder>(R.layout.item_mine_func,
                                                                                         data) {
    // iconRes is untyped, so whatever the entry holds is passed straight to ImageLoader.
    override fun convert(helper: BaseViewHolder, item: MineFunc) {
        ImageLoader.displayImage(helper.itemView.iv_icon, item.iconRes)
        helper.itemView.txv_title.text = item.funcTitle
    }
}
