/*
 * Hosts the multi-step skill application flow. The routed ApplySkillModel is handed to an
 * activity-scoped ApplySkillViewModel, which also stores the navigation controller for the
 * nav_apply_skill graph. The view model's step value drives a four-dot progress bar. Photos picked
 * through the base upload activity are passed to the view model for certificate upload.
 */
package cn.fenlador.core.skill.apply

import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.core.R
import cn.fenlador.core.entity.skillmanage.ApplySkillModel

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.album.BaseUploadActivity

import kotlinx.android.synthetic.main.activity_apply_skill.*

@Route(path = "/skill/apply")
class ApplySkillActivity : BaseUploadActivity() {

    companion object {
        /**
         * Route key for the incoming model; ApplyResultActivity sends its model under the same
         * skill_model string.
         */
        const val keySkillModel = "skill_model"
    }

    @Autowired(name = keySkillModel)
    @JvmField
    var applySkillModel: ApplySkillModel? = null

    private lateinit var viewModel: ApplySkillViewModel

    override fun getLayoutResId(): Int {
        return R.layout.activity_apply_skill
    }

    override fun onCreate(bundle: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(bundle)
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(ApplySkillViewModel::class.java)
        // The model must be set here before the toolbar reads it back for the title.
        viewModel.setSkillModel(applySkillModel)
        ToolbarWrapper.wrapper(this)
                .centerTitle(viewModel.getSkillModel()?.skillName).showNavIcon()
        // The graph is set explicitly on the controller found in the nav_apply_skill host, and
        // that controller is kept on the view model.
        viewModel.navController = findNavController(R.id.nav_apply_skill).apply { setGraph(R.xml.nav_apply_skill) }

        // Each new step value refreshes the progress bar, tied to this activity's lifecycle.
        viewModel.step.observe(this, Observer {
            updateSteps(it)
        })
    }

    /**
     * 选择图片回调
     */
    override fun onSelectPhoto(path: String) {
        viewModel.uploadCertImage(path)
    }

    // Resets all four steps to inactive, then activates the first ones up to step. For example,
    // step 3 lights steps 1 to 3 and leaves step 4 grey, while 0 or any value above 4 leaves all
    // four inactive.
    private fun updateSteps(step: Int) {
        setStepStyle(txv_step_1, false)
        setStepStyle(txv_step_2, false)
        setStepStyle(txv_step_3, false)
        setStepStyle(txv_step_4, false)
        when(step) {
            4 -> {
                setStepStyle(txv_step_1, true)
                setStepStyle(txv_step_2, true)
                setStepStyle(txv_step_3, true)
                setStepStyle(txv_step_4, true)
            }
            3 -> {
                setStepStyle(txv_step_1, true)
                setStepStyle(txv_step_2, true)
                setStepStyle(txv_step_3, true)
            }
            2 -> {
                setStepStyle(txv_step_1, true)
                setStepStyle(txv_step_2, true)
            }
            1 -> {
                setStepStyle(txv_step_1, true)
            }
            else -> {
            }
        }
    }

    // Sets both the text colour and the dot drawable; the second argument is the top slot, so the
    // dot sits above the text.
    private fun setStepStyle(view: TextView, selected: Boolean) {
        if (selected) {
            view.setTextColor(ContextCompat.getColor(this, R.color.color_222222))
            view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.apply_skill_dot, 0, 0)
        } else {
            view.setTextColor(ContextCompat.getColor(this, R.color.color_C6C6C6))
            view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.apply_skill_dot_inactive, 0, 0)
        }
    }
}
