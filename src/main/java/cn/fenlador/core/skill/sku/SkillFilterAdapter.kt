/*
 * Binds each SkillFilterItem to a CheckedTextView that shows its name and checked state.
 * FilterPopWindow flips the items' selected flags and calls notifyItemChanged, so convert reads
 * the flags again on each rebind.
 */
package cn.fenlador.core.skill.sku

import android.widget.CheckedTextView
import cn.fenlador.core.R
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class SkillFilterAdapter(data: MutableList<SkillFilterItem>) : BaseQuickAdapter<SkillFilterItem, BaseViewHolder>(R.layout.item_skill_filter, data){

    override fun convert(helper: BaseViewHolder, item: SkillFilterItem) {
        with(helper.itemView){
            findViewById<CheckedTextView>(R.id.ct_item).text = item.name
            findViewById<CheckedTextView>(R.id.ct_item).isChecked = item.selected
        }
    }

}
