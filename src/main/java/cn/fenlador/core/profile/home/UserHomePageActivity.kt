/*
 * Hosts a user's home page. It reads the routed userId and jumpId, hands them to an
 * activity-scoped view model, and places the page fragment in fl_container. If the view model's
 * freeze LiveData emits true, the page fragment is swapped for the frozen-account fragment, which
 * shares the same view model. onCreate injects before calling super.onCreate, so the fields hold
 * intent values before the base activity's creation work runs.
 */
package cn.fenlador.core.profile.home

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.util.FragmentUtils
import cn.fenlador.core.R
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * desc 用户个人主页
 */
@Route(
        path = "/user/homepage"
)
class UserHomePageActivity : BaseActivity() {
    private lateinit var viewModel: UserHomePageViewModel
    private lateinit var userHomePageFragment: UserHomePageFragment

    @Autowired
    @JvmField
    var userId: String? = ""

    @Autowired
    @JvmField
    var jumpId: String = ""

    override fun getLayoutResId(): Int = R.layout.activity_user_home_page

    override fun initView() {
        // Without a user id there is nothing to load, so the activity closes before any view model
        // or fragment is created.
        if (userId.isNullOrEmpty()) {
            finish()
            return
        }
        viewModel = ViewModelProvider(this).get(UserHomePageViewModel::class.java)
        viewModel.setUserId(userId!!)
        viewModel.backgroundUrl = jumpId

        userHomePageFragment = UserHomePageFragment()

        // The observer is registered before the fragment is added. Emissions of false or null keep
        // the normal page.
        viewModel.freezeLiveData.observe(this, Observer<Boolean?> {
            if (it == true) {
                FragmentUtils.replaceFragment(
                        supportFragmentManager,
                        userHomePageFragment,
                        FreezeUserHomeFragment(),
                        R.id.fl_container
                )
            }
        })

        FragmentUtils.addFragment(supportFragmentManager, userHomePageFragment, R.id.fl_container)
        ChatRoomHelper.openFloatWindow(this, true)
    }

    override fun fullScreen(): Boolean = true

    override fun lightModelStatusBar(): Boolean = false

    companion object {
        @JvmStatic
        fun start(context: Context, userId: String?) {
            // A null or empty id is dropped without routing, because initView would only finish
            // such a page at once.
            if (userId.isNullOrEmpty()) return
            ARouter.getInstance().build("/user/homepage")
                .withString("userId", userId)
                .navigation(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }
}
