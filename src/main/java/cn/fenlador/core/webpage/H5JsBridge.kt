/*
 * Receives share, close and reload requests from page JavaScript and acts on them through the
 * shared H5Context. beginShare only stores share data in shareBean. Both shareForJSInApp overloads
 * go through postShareBean, which posts to the context handler, rewrites the image URL to a
 * 120x120 thumbnail, stores the bean and then opens the dialog. showShareDialog reads shareBean,
 * so it must run after shareBean is assigned.
 */
package cn.fenlador.core.webpage

import android.webkit.JavascriptInterface

import cn.fenlador.baselib.baseui.dialog.ShareBean
import cn.fenlador.baselib.utils.BussinessUtil
import cn.fenlador.baselib.utils.JsonUtil
import cn.fenlador.core.entity.h5.ShareHuodongModel
import cn.fenlador.core.share.ShareOperateDialog

import com.google.gson.Gson

import org.json.JSONObject

class H5JsBridge(private val h5Context: H5Context) {

    /**
     * Readable from outside but written only by beginShare and postShareBean; the last request
     * wins.
     */
    var shareBean: ShareBean? = null
        private set

    private fun showShareDialog() {
        // Without a valid link, the dialog still opens but gets a null bean instead of the stored
        // data.
        if (shareBean != null && BussinessUtil.isValid(shareBean!!.ShareLink)) {
            val dialog = ShareOperateDialog.newInstance("Activity", shareBean)
            dialog.show(h5Context.activity?.supportFragmentManager)
        } else {
            val dialog = ShareOperateDialog.newInstance("Activity", null)
            dialog.show(h5Context.activity?.supportFragmentManager)
        }
    }

    /**
     * 保存H5传入的json格式分享信息
     */
    @JavascriptInterface
    fun beginShare(jsondata: String) {
        if (BussinessUtil.isValid(jsondata)) {
            // Stores fields from the Gson model without opening a dialog, so a later share call is
            // needed to show anything.
            val json = Gson().fromJson(jsondata, ShareHuodongModel::class.java)

            shareBean = ShareBean()
            shareBean!!.ShareDescription = json.share_desc //分享详情
            shareBean!!.ShareTitle = json.share_title //分享标题
            shareBean!!.ShareLink = json.share_link //分享链接
            shareBean!!.ShareIconUrl = json.share_imageUrl //分享缩略图
        }
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    fun closeViewForJS() {
        // A null activity makes this a no-op, and the finishing check avoids calling finish twice.
        h5Context.activity?.run {
            if (!isFinishing) {
                finish()
            }
        }
    }

    @JavascriptInterface
    fun reloadForJS() {
        h5Context.webView?.reload()
    }

    /**
     * 由H5直接传入分享信息并弹出分享框
     */
    @JavascriptInterface
    fun shareForJSInApp(share_title: String, share_desc: String, share_link: String, share_imageUrl: String) {
        postShareBean(share_title, share_desc, share_link, share_imageUrl, true)
    }

    /**
     * 由H5传入json格式的分享信息并弹出分享框
     */
    @JavascriptInterface
    fun shareForJSInApp(json: String) {
        parseShareJson(json)
    }

    private fun parseShareJson(json: String) {
        if (!BussinessUtil.isValid(json)) {
            return
        }

        // Parse errors are swallowed, so invalid JSON opens no dialog.
        try {
            val jsonObject = JSONObject(json)
            val share_title = JsonUtil.getString(jsonObject, "share_title")
            val share_desc = JsonUtil.getString(jsonObject, "share_desc")
            val share_link = JsonUtil.getString(jsonObject, "share_link")
            val share_imageUrl = JsonUtil.getString(jsonObject, "share_imageUrl")

            postShareBean(share_title, share_desc, share_link, share_imageUrl, false)
        } catch (e: Exception) {
        }

    }

    private fun postShareBean(share_title: String, share_desc: String,
                              share_link: String, share_imageUrl: String, isStandard: Boolean) {
        // Bridge methods are called off the UI thread, so the thumbnail rewrite, bean assignment
        // and dialog all run on the handler's looper instead.
        h5Context.handler.post {
            // 分享图标统一使用120x120的缩略图参数
            val finalImageUrl: String
            // Replaces any existing imageView suffix, e.g. "a.png?imageView2/1/w/600" becomes
            // "a.png?imageView2/0/w/120/h/120".
            if (BussinessUtil.isValid(share_imageUrl) && share_imageUrl.contains("?imageView")) {
                val posiindex = share_imageUrl.indexOf("?imageView")
                finalImageUrl = share_imageUrl.substring(0, posiindex) + "?imageView2/0/w/120/h/120"
            } else {
                // Invalid URLs pass through unchanged. "a.png?v=1" becomes
                // "a.png?v=1|imageView2/0/w/120/h/120", and "a.png" becomes
                // "a.png?imageView2/0/w/120/h/120".
                finalImageUrl = if (!BussinessUtil.isValid(share_imageUrl)) share_imageUrl
                else if (share_imageUrl.contains("?")) "$share_imageUrl|imageView2/0/w/120/h/120"
                else "$share_imageUrl?imageView2/0/w/120/h/120"
            }

            shareBean = ShareBean(share_title, share_desc, share_link, finalImageUrl)

            showShareDialog()
        }
    }
}
