/*
 * A WebView client that decides, for each navigation, whether the WebView loads the address
 * itself. Both shouldOverrideUrlLoading variants go through overrideUrl. It lets http and https
 * load normally, sends enen addresses to ARouter, and passes every other scheme to the system as
 * ACTION_VIEW. When a Handler is given, the launch is posted to it instead of run inline.
 */
package cn.fenlador.core.webpage

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter

/**
 * http(s) 页面在当前 WebView 打开；enen:// 走路由；其它 scheme（支付、第三方 App）交给系统
 */
class H5WebViewClient(private val activity: FragmentActivity?, private val handler: Handler?) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return overrideUrl(request?.url)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return overrideUrl(if (url == null) null else Uri.parse(url))
    }

    private fun overrideUrl(uri: Uri?): Boolean {
        // A null uri or one without a scheme returns false, so the WebView handles the load
        // itself.
        val scheme = uri?.scheme ?: return false
        if ("http" == scheme || "https" == scheme) {
            return false
        }
        // Without an activity the navigation is still reported as handled, so the WebView won't
        // load the non-web scheme, but nothing is launched.
        val host = activity ?: return true
        val open = Runnable {
            if ("enen" == scheme) {
                ARouter.getInstance().build(uri).navigation(host)
            } else {
                // Exceptions from startActivity, such as no app handling the scheme, are
                // swallowed.
                try {
                    host.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (ignore: Exception) {
                }
            }
        }
        if (handler != null) handler.post(open) else open.run()
        return true
    }
}
