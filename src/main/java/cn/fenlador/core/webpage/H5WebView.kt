/*
 * WebView preset for in-app H5 pages. Every constructor applies the same settings: JavaScript, DOM
 * storage, database and file access, zoom without on-screen controls, and a user agent extended
 * with app details. Both loadUrl overloads remember the last URL. reload is deferred by posting a
 * runnable to the view's queue, and that runnable is removed when the view detaches.
 */
package cn.fenlador.core.webpage

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.AppUtil
import cn.fenlador.baselib.utils.BussinessUtil
import cn.fenlador.baselib.utils.DeviceInfo

class H5WebView : WebView {

    /**
     * A single shared instance, so removeCallbacks on detach can cancel a pending reload.
     */
    private val reloadRunnable = ReloadRunnable()
    private var currentUrl: String? = null

    constructor(context: Context) : super(context) {
        initSettings()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initSettings()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initSettings()
    }

    override fun loadUrl(url: String) {
        // Stored for the reload runnable before the page starts loading.
        this.currentUrl = url
        super.loadUrl(url)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        this.currentUrl = url
        super.loadUrl(url, additionalHttpHeaders)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(reloadRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Posting runs the reload later from the view's message queue, where it can still be cancelled
     * on detach.
     */
    override fun reload() {
        post(reloadRunnable)
    }

    private fun initSettings() {
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        val settings = settings
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.mediaPlaybackRequiresUserGesture = false
        settings.databaseEnabled = true
        settings.allowFileAccess = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false
        settings.setAppCacheEnabled(true)
        settings.setGeolocationEnabled(true)
        val ua = buildUserAgent(settings)
        settings.userAgentString = ua
        // Mixed-content mode exists only from API 21; compatibility mode lets a secure page load
        // some insecure content.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Keeps page text at 100 percent, so the system font size setting does not rescale it.
        settings.textZoom = 100
    }

    /**
     * Appends a suffix to the default user agent. A logged-in user with a valid token gets "
     * enen/<token>/<version name>/<top navigation height>". A logged-in user without a valid
     * token, or no logged-in user, gets only " enen/<version name>".
     */
    private fun buildUserAgent(settings: WebSettings): String {
        var ua: String
        val loginUserManager = LoginUserManager.getInstance()
        if (loginUserManager != null && BussinessUtil.isValid(loginUserManager.currentUserId)) {
            ua = settings.userAgentString
            val accessToken = LoginUserManager.getInstance().accessToken
            if (BussinessUtil.isValid(accessToken)) {
                ua += " enen/" + accessToken + "/" + AppUtil.getVersionName() + "/" + DeviceInfo.getTopNavigationHeight()
            } else {
                ua += " enen/" + AppUtil.getVersionName()
            }
        } else {
            ua = settings.userAgentString + " enen/" + AppUtil.getVersionName()
        }
        return ua
    }

    /**
     * Only changes the cache mode for later loads and does not reload the current page.
     */
    fun loadWithoutCache() {
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    private inner class ReloadRunnable : Runnable {
        override fun run() {
            if (currentUrl != null) {
                super@H5WebView.reload()
            } else {
                super@H5WebView.loadUrl(currentUrl)
            }
        }
    }

}
