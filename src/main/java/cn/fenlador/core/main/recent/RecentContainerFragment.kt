/*
 * Shows the recent-contacts list under a toolbar whose title tracks the IM connection status.
 * initView moves the toolbar below the status bar, registers titleListener with ImManager, places
 * a RecentContactFragment into fl_container and routes the two buttons to user pages.
 * onDestroyView unregisters the same listener instance, so registration and removal stay paired
 * with each view lifecycle.
 */
package cn.fenlador.core.main.recent

import android.view.ViewGroup
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.utils.ActivityUtils
import cn.fenlador.core.R
import cn.fenlador.core.im.service.ConnectionStatusListener
import cn.fenlador.core.im.service.ImManager
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.fragment_recent_container.*

class RecentContainerFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recent_container
    }

    override fun initView() {
        (toolbar!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        ImManager.addStatusListener(titleListener)
        ActivityUtils.replaceFragment(childFragmentManager, RecentContactFragment(), R.id.fl_container)

        btn_visitor.setOnClickListener {
            ARouter.getInstance().build("/user/visitor").navigation(context)
        }
        btn_follow.setOnClickListener {
            ARouter.getInstance().build("/user/contract").navigation(context)
        }
    }

    private val titleListener = object : ConnectionStatusListener {
        override fun onStatusChanged(message: String) {
            // The status message is inserted into the recent_title format string.
            txv_title.text = getString(R.string.recent_title, message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this removal, a later status change would still try to write txv_title after the
        // view is gone.
        ImManager.removeStatusListener(titleListener)
    }
}
