package cn.fenlador.core.webpage

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

/**
 * 解析路由传入的 H5 地址
 */
object H5UrlParser {

    /**
     * raw is the route's raw uri (ARouter.RAW_URI), e.g. "/webpage/notfull?url=https%3A%2F%2F..."
     * or "enen://webpage/entry?url=...": the page address is its decoded "url" parameter. A raw
     * http(s) address is the page itself. Anything else gives "".
     */
    fun parseUrl(raw: String?): String {
        if (TextUtils.isEmpty(raw)) return ""
        val uri = Uri.parse(raw)
        val url = try {
            uri.getQueryParameter("url")
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (!TextUtils.isEmpty(url)) return url!!
        return if ("http" == uri.scheme || "https" == uri.scheme) raw!! else ""
    }

    /**
     * The page address's own query parameters, e.g. "hwrate" of a half-screen page.
     */
    fun parseParams(url: String?): Bundle {
        val bundle = Bundle()
        if (TextUtils.isEmpty(url)) return bundle
        val uri = Uri.parse(url)
        if (uri.isOpaque) return bundle
        for (name in uri.queryParameterNames) {
            bundle.putString(name, uri.getQueryParameter(name))
        }
        return bundle
    }
}
