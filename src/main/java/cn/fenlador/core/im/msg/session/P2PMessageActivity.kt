/*
 * Full chat page for one-to-one sessions. It places a P2PMessageFragment in its container, loads
 * the intent into a P2PMessageViewModel scoped to this activity, and forwards activity results to
 * the fragment.
 */
package cn.fenlador.core.im.msg.session

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.utils.ActivityUtils
import cn.fenlador.core.R
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * path -> /message/p2p
 */
@Route(path = "/message/p2p")
class P2PMessageActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_nim_message

    private var fragment: P2PMessageFragment? = null

    override fun initView() {
        fragment = P2PMessageFragment.newInstance()
        ActivityUtils.replaceFragment(supportFragmentManager, fragment!!, R.id.message_fragment_container)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun parseIntent(intent: Intent?) {
        // ViewModelProvider(this) ties the view model to this activity, so a fragment that asks
        // its activity for P2PMessageViewModel gets this same instance with the intent data.
        ViewModelProvider(this).get(P2PMessageViewModel::class.java)
            .initFromIntent(intent)
    }

    override fun fullScreen(): Boolean = false
}
