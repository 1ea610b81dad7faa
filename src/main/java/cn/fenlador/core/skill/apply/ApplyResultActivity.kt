/*
 * Shows the outcome of a skill application, based on the status of the ApplySkillModel routed in
 * under skill_model. Statuses "1" and "2" show fixed images and texts. Any other status, including
 * a missing model, shows the failure image, the stored reason and a re-apply button. That button
 * routes to the apply or the modify screen and closes this screen once navigation arrives.
 */
package cn.fenlador.core.skill.apply

import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.core.R
import cn.fenlador.core.entity.skillmanage.ApplySkillModel

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_apply_result.*

@Route(path = "/skill/apply/result")
class ApplyResultActivity : BaseActivity() {

    @Autowired(name = "skill_model")
    @JvmField
    var applySkillModel: ApplySkillModel? = null

    // Chooses the re-apply target. True goes to /skill/apply; false, the default when nothing is
    // passed, goes to /skill/modify.
    @Autowired(name = "apply_again")
    @JvmField
    var gotoApplyAgain: Boolean = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_apply_result
    }

    override fun initView() {
        // Falls back to an empty title when no model was passed.
        val title = applySkillModel?.skillName ?: ""
        initToolbar(title)
        when (applySkillModel?.skillStatus) {
            "1" -> {
                iv_result.setImageResource(R.drawable.img_apply_check_success)
                txv_desc.text = "审核成功"
            }
            "2" -> {
                iv_result.setImageResource(R.drawable.img_apply_check)
                txv_desc.text = "大神技能审核中"
            }
            else -> {
                iv_result.setImageResource(R.drawable.img_apply_check_failed)
                txv_desc.text = "审核失败"
                txv_reason.text = applySkillModel?.failedReason
                btn_re_apply.visibility = View.VISIBLE
                btn_re_apply.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        // FLAG_ACTIVITY_FORWARD_RESULT hands any pending result request on to the
                        // next screen, so its result returns to whoever opened this one. The model
                        // travels on under the same skill_model key.
                        ARouter.getInstance()
                                .build(if (gotoApplyAgain) "/skill/apply" else "/skill/modify")
                                .withSerializable("skill_model", applySkillModel)
                                .withFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                .navigation(this@ApplyResultActivity, object: NavCallback() {
                                    override fun onArrival(postcard: Postcard?) {
                                        finish()
                                    }
                                })
                    }

                })
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Injection runs before super.onCreate, so both autowired fields are filled before the
        // base class setup starts.
        ARouter.getInstance().inject(this)
        super.onCreate(bundle)
    }
}
