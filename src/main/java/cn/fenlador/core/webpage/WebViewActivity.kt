/*
 * An activity that shows one web page in an H5WebViewFragment placed in fl_content. The address
 * comes from the "url" extra; if that is empty, it comes from H5UrlParser applied to ARouter's
 * raw-uri extra. With neither, the activity finishes at once. startWebViewActivity builds the
 * matching Intent, and operateWebView lets callers reload the page's H5WebView.
 */
package cn.fenlador.core.webpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.utils.ActivityUtils
import cn.fenlador.core.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * H5 页面：地址取自 "url"，经路由降级进来时取自原始 uri 的 url 参数
 */
@Route(path = "/webpage/entry")
class WebViewActivity : BaseActivity() {

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_SHOW_TOOLBAR = "showToolbar"

        @JvmStatic
        fun startWebViewActivity(context: Context, url: String?, showToolbar: Boolean) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_SHOW_TOOLBAR, showToolbar)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_web_view

    override fun fullScreen(): Boolean = false

    override fun initView() {
        val extras = intent?.extras
        var url = extras?.getString(KEY_URL)
        if (TextUtils.isEmpty(url)) {
            url = H5UrlParser.parseUrl(extras?.getString(ARouter.RAW_URI))
        }
        if (TextUtils.isEmpty(url)) {
            // Returning right after finish skips the toolbar and fragment setup, so no empty page
            // is built.
            finish()
            return
        }
        getToolbar()?.setNavigationOnClickListener { onBackPressed() }
        // The toolbar is hidden only when the extra is explicitly false; a missing extra, as in a
        // route launch, defaults to true.
        if (extras?.getBoolean(KEY_SHOW_TOOLBAR, true) == false) {
            getAppBarLayout()?.visibility = View.GONE
        }
        val fragment = H5WebViewFragment()
        val bundle = Bundle()
        // The fragment receives the resolved page address, not the raw route uri.
        bundle.putString(KEY_URL, url)
        fragment.arguments = bundle
        ActivityUtils.replaceFragment(supportFragmentManager, fragment, R.id.fl_content)
    }

    /**
     * 0: reload the page (after sharing from the page's share sheet).
     */
    fun operateWebView(type: Int) {
        if (type == 0) {
            // Finds the WebView by id in this activity's views; nothing happens if there is no
            // R.id.web_view, and any type other than 0 is ignored.
            findViewById<H5WebView>(R.id.web_view)?.reload()
        }
    }
}
