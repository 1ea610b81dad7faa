/*
 * Shows each UserSkillModel as one row whose text comes from getShowSkillName, for the skill list
 * built in RelatedSkillActivity.
 */
package com.fenlador.timeline.publish

import android.widget.TextView
import com.fenlador.timeline.R
import com.fenlador.timeline.data.UserSkillModel
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class UserSKillAdapter(list: List<UserSkillModel>) :
    BaseQuickAdapter<UserSkillModel, BaseViewHolder>(
        R.layout.item_user_skill, list
    ) {

    override fun convert(helper: BaseViewHolder, item: UserSkillModel) {
        val textView = helper.itemView.findViewById<TextView>(R.id.txv_skill_name)
        textView.text = item.getShowSkillName()
    }

}
