/*
 * Binds each invite type's name into a single-select grid cell and styles it in one of three
 * states. A type that is not allowed gets grey text and the disable background. An allowed,
 * selected type gets white text and the select background. An allowed but unselected type gets
 * dark text and the enable background. InviteDialog sets selectedPosition on this adapter and
 * reads that index back when sending.
 */
package cn.fenlador.core.affinity.dialog

import android.widget.TextView
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.affinity.model.InviteType
import com.fenlador.ui.baseadapter.BaseSingleSelectQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class InviteTypeAdapter(data: MutableList<InviteType>) :
    BaseSingleSelectQuickAdapter<InviteType, BaseViewHolder>(R.layout.item_invite_type, data) {

    override fun convert(helper: BaseViewHolder, item: InviteType) {
        super.convert(helper, item)
        helper.itemView.findViewById<TextView>(R.id.txv_type).text =
            item.TypeName
        // CanInvite is checked before selection, so a disabled type keeps the disabled look even
        // if it is the selected item.
        if (item.CanInvite) {
            if (isSelectedItem()) {

                helper.itemView.findViewById<TextView>(R.id.txv_type).setTextColor(
                    ResourceUtils.getColor(R.color.white)
                )
                helper.itemView.findViewById<TextView>(R.id.txv_type).setBackgroundResource(

                    R.drawable.bg_corner_select
                )
            } else {
                helper.itemView.findViewById<TextView>(R.id.txv_type).setTextColor(
                    ResourceUtils.getColor(R.color.color_222222)
                )
                helper.itemView.findViewById<TextView>(R.id.txv_type).setBackgroundResource(
                    R.drawable.bg_corner_enable
                )
            }

        } else {
            helper.itemView.findViewById<TextView>(R.id.txv_type).setTextColor(
                ResourceUtils.getColor(R.color.color_CCCCCC)
            )
            helper.itemView.findViewById<TextView>(R.id.txv_type).setBackgroundResource(

                R.drawable.bg_corner_disable
            )
        }
    }
}
