/*
 * Binds each VipIcon to an item_user_icon row, sizing the icon image from the item's dp dimensions
 * and then loading iconUrl into it.
 */
package cn.fenlador.baselib.view

import android.view.ViewGroup
import android.widget.ImageView
import cn.fenlador.baselib.R
import cn.fenlador.baselib.data.entity.user.VipIcon
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.DeviceInfo
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class UserIconAdapter(data: List<VipIcon>) :
    BaseQuickAdapter<VipIcon, BaseViewHolder>(R.layout.item_user_icon, data) {
    override fun convert(helper: BaseViewHolder, item: VipIcon) {
        val ivIcon: ImageView = helper.itemView.findViewById(R.id.iv_icon)
        val lp: ViewGroup.LayoutParams = ivIcon.layoutParams
        // The size is used only when both width_2 and height_2 are positive, converted from dp to
        // pixels. Width_2 20 with height_2 0 falls back to wrap content on both axes.
        if (item.width_2 > 0 && item.height_2 > 0) {
            lp.width = DeviceInfo.dp2px(item.width_2.toFloat())
            lp.height = DeviceInfo.dp2px(item.height_2.toFloat())
        }else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Assigning layoutParams back requests a new layout, so a recycled row drops the previous
        // item's size.
        helper.itemView.findViewById<ImageView>(R.id.iv_icon)
            .layoutParams = lp

        ImageLoader.displayImageNoDefault(
            helper.itemView.findViewById<ImageView>(R.id.iv_icon),
            item.iconUrl
        )
    }
}
