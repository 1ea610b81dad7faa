/*
 * Bundles the host activity, web view and a handler shared by bridge calls.
 */
package cn.fenlador.core.webpage

import android.os.Handler

import androidx.fragment.app.FragmentActivity

class H5Context(val activity: FragmentActivity?, val webView: H5WebView?, val handler: Handler = Handler())
