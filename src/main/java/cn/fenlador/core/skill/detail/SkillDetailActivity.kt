/*
 * Opens a skill's detail screen through the "/skill/detail" route and passes the routed
 * userSkillId to an activity-scoped SkillDetailViewModel. SkillDetailFragment then reads that same
 * instance to load and render the detail.
 */
package cn.fenlador.core.skill.detail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.utils.ActivityUtils
import cn.fenlador.core.R
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/skill/detail")
class SkillDetailActivity : BaseActivity() {

    private lateinit var viewModel: SkillDetailViewModel

    @JvmField
    @Autowired
    var userSkillId: String = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_skill_detail
    }

    override fun fullScreen(): Boolean {
        return true
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[SkillDetailViewModel::class.java]
        // The fragment gets this ViewModel from the activity, so it sees the skill id set here.
        viewModel.skillId = userSkillId

        ActivityUtils.replaceFragment(supportFragmentManager, SkillDetailFragment(), R.id.fl_root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so userSkillId already holds the routed value when
        // the base class's creation work runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }
}
