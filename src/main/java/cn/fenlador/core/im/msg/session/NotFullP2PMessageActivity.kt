/*
 * Hosts a one-to-one chat fragment inside a partial-screen layout, and closes the page when the
 * placeholder view is tapped. Intent data is loaded into a P2PMessageViewModel scoped to this
 * activity, and activity results are passed on to the fragment.
 */
package cn.fenlador.core.im.msg.session

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.utils.ActivityUtils
import cn.fenlador.core.R
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * path -> /message/p2p/half
 */
@Route(path = "/message/p2p/half")
class NotFullP2PMessageActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_p2p_message_not_full

    private var fragment: P2PMessageFragment? = null

    override fun initView() {
        fragment = P2PMessageFragment.newInstance()
        // The fragment reference is kept so that onActivityResult can forward results to it.
        ActivityUtils.replaceFragment(supportFragmentManager, fragment!!, R.id.fl_container_p2p)

        findViewById<View>(R.id.view_placeholder).setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun parseIntent(intent: Intent?) {
        ViewModelProvider(this).get(P2PMessageViewModel::class.java)
            .initFromIntent(intent)
    }

    override fun canDragBack(): Boolean = false

    override fun lightModelStatusBar(): Boolean = false
}
