/*
 * Binds one row per skill group, showing the group name and a four-column grid of that group's
 * skills. Each grid is wired to a click handler that picks a route from the tapped skill's
 * UserSkillStatus. Status "0" goes through applySkill. applySkill either routes straight to the
 * apply screen or, for a user without identity verification, shows a dialog whose positive button
 * uses IdentityAuthListener.
 */
package cn.fenlador.core.skillmanage.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.ViewUtil
import cn.fenlador.core.R
import cn.fenlador.core.entity.skillmanage.ApplySkillModel
import cn.fenlador.core.entity.skillmanage.SkillGroupModel
import cn.fenlador.core.entity.skillmanage.SkillModel
import cn.fenlador.core.skillmanage.activity.ChooseSkillActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class SelectSkillGroupAdapter(list: List<SkillGroupModel>?, activity: ChooseSkillActivity) :
    BaseQuickAdapter<SkillGroupModel, BaseViewHolder>(R.layout.item_select_skill_group, list) {

    override fun convert(helper: BaseViewHolder, item: SkillGroupModel) {
        helper.getView<TextView>(R.id.tvGroupName).text = item.CategoryName

        // The inner grid and its adapter are rebuilt on every bind, so a recycled row never keeps
        // the skills of the group it showed before.
        val rvSkill = helper.getView<RecyclerView>(R.id.rvGroup)
        ViewUtil.initGridRecyclerView(rvSkill, 4)
        val skillAdapter: BaseQuickAdapter<SkillModel, BaseViewHolder> = ChooseSkillAdapter(item.ApplySkillDTOList)
        rvSkill.adapter = skillAdapter
        skillAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val list: List<SkillModel>? = item.ApplySkillDTOList
                // Elvis binds tighter than the comparison, so a null list counts as size 0 and no
                // tap passes. With 3 skills, position 2 passes and position 3 is dropped.
                if (list?.size ?: 0 > position) {
                    val skillModel: SkillModel = item.ApplySkillDTOList[position]
                    val applySkillModel = ApplySkillModel(skillModel)
                    // Any status other than "0", including null, opens the result screen with
                    // apply_again set to true.
                    when (skillModel.UserSkillStatus) {
                        "0" -> {// 0: 为”申请“状态, 可申请
                            applySkill(helper.context, applySkillModel)
                        }
                        else -> {
                            ARouter.getInstance().build("/skill/apply/result")
                                .withBoolean("apply_again", true)
                                .withSerializable("skill_model", applySkillModel)
                                .navigation(helper.context)
                        }
                    }
                }
            }
        })
    }


    /**
     * Checks identity verification at tap time. A verified user is routed to /skill/apply with the
     * model. Anyone else gets a dialog whose negative button has no callback attached.
     */
    private fun applySkill(context: Context, model: ApplySkillModel) {
        if (LoginUserManager.getInstance().isAuth) {
            ARouter.getInstance().build("/skill/apply")
                .withSerializable("skill_model", model)
                .navigation(context)
        } else {
            val builder = MaterialDialog.Builder(context)
            builder.content("请先完成身份认证")
            builder.positiveText("立即认证")
            builder.onPositive(IdentityAuthListener(context))
            builder.negativeText(R.string.cancel)
            builder.contentColorRes(R.color.mainThemeContentColor)
            builder.positiveColorRes(R.color.mainThemeTextColor)
            builder.titleColorRes(R.color.mainThemeDescriptionColor)
            builder.show()
        }
    }
}
