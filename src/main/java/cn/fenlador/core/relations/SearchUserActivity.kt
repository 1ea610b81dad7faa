/*
 * Hosts the user search screen, which can be opened through the "/search/user" route or through
 * start(). Both paths deliver the "searchType" extra, which ARouter injects into searchType.
 * initView then passes that value to a SearchUserFragment placed in fl_container. start() sets up
 * a shared-element transition named "search", and the back handling reverses it.
 */
package cn.fenlador.core.relations

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import cn.fenlador.baselib.baseui.VBBaseActivity
import cn.fenlador.baselib.utils.ActivityUtils
import cn.fenlador.core.R
import cn.fenlador.core.databinding.ActivitySearchUserBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/search/user")
class SearchUserActivity : VBBaseActivity<ActivitySearchUserBinding>() {

    @Autowired(name = "searchType") @JvmField var searchType: String = ""

    companion object {
        fun start(activity: Activity, view: View, searchType: String) {
            val intent = Intent(activity, SearchUserActivity::class.java)
            intent.putExtra("searchType", searchType)
            val options = ActivityOptions.makeSceneTransitionAnimation(activity, view, "search").toBundle()
            activity.startActivity(intent, options)
        }
    }

    override fun doOnBackPressed() {
        // This reverses the "search" shared-element transition rather than finishing the screen
        // right away.
        finishAfterTransition()
    }

    override fun initView() {
        ActivityUtils.replaceFragment(supportFragmentManager, SearchUserFragment.create(searchType), R.id.fl_container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that searchType is set before any step of the
        // base class's creation that might read it.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun createViewBinding(inflater: LayoutInflater): ActivitySearchUserBinding {
        return ActivitySearchUserBinding.inflate(inflater)
    }
}
