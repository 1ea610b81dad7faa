/*
 * Fragment that hosts one H5WebView. It wires up an H5Context helper, a JavaScript bridge exposed
 * to pages as "client", and an H5WebViewClient, then loads the URL from its arguments under the
 * "url" key. The bridge and client are attached before the load, and the web view is destroyed
 * along with the fragment's view.
 */
package cn.fenlador.core.webpage

import android.annotation.SuppressLint
import android.graphics.Color
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.core.R

class H5WebViewFragment : BaseFragment() {

    private var webViewHelper: H5Context? = null
    private var jsBridge: H5JsBridge? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_webview
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    override fun initView() {
        val activity = requireActivity()
        val mWebView = requireView().findViewById<H5WebView>(R.id.web_view)
        webViewHelper = H5Context(activity, mWebView)
        jsBridge = H5JsBridge(webViewHelper!!)
        requireView().findViewById<H5WebView>(R.id.web_view).addJavascriptInterface(jsBridge!!, "client")
        requireView().findViewById<H5WebView>(R.id.web_view)
                .webViewClient = H5WebViewClient(requireActivity(), webViewHelper?.handler)
        // If the URL is missing or empty, the method returns after the bridge and client are set,
        // leaving the page blank.
        val url = arguments?.getString("url") ?: return
        if (url.isEmpty()) {
            return
        }
        // A fully transparent background lets the layout behind show through until the page draws.
        requireView().findViewById<H5WebView>(R.id.web_view).setBackgroundColor(Color.parseColor("#00000000"))
        requireView().findViewById<H5WebView>(R.id.web_view).loadUrl(url)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<H5WebView>(R.id.web_view).removeAllViews()
        requireView().findViewById<H5WebView>(R.id.web_view).destroy()
    }

}
