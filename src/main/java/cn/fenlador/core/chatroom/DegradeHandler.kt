/*
 * Recovers navigations that ARouter could not match, acting as its degrade service. onLost reads a
 * raw target and a debug flag from the lost postcard's query, rewrites the target with rewriteUri,
 * recomputes the group with extractDefaultGroup when the postcard is in the enen group, then
 * navigates again with the new path and uri. The path-replace handler wraps non-route targets as
 * /enen/route?raw=..., and those land here.
 */
package cn.fenlador.core.chatroom

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import cn.fenlador.baselib.manager.LoginUserManager

import com.alibaba.android.arouter.exception.HandlerException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.DegradeService

@Route(path = "/enen/degrade")
class DegradeHandler : DegradeService {

    override fun init(context: Context?) {
    }

    override fun onLost(context: Context?, postcard: Postcard?) {
        postcard?.let {
            var rawUri: String? = null
            if (null != postcard.uri) { // Looks like you are navigate by uri
                val uri: Uri? = postcard.uri
                rawUri = uri?.getQueryParameter("raw")
                // The path-replace handler records this flag before it switches debug mode off. A
                // value of true turns debug mode back on, and a missing parameter leaves it off.
                if (TRUE == uri?.getQueryParameter("debuggable")) {
                    com.alibaba.android.arouter.launcher.ARouter.openDebug()
                }
            } else {
                // A string route carries its query inside the path, so the path itself is parsed
                // to read raw and debuggable.
                rawUri = Uri.parse(postcard.path).getQueryParameter("raw")
                if (TRUE == Uri.parse(postcard.path).getQueryParameter("debuggable")) {
                    com.alibaba.android.arouter.launcher.ARouter.openDebug()
                }
            }
            // With no raw parameter nothing is navigated and the lost route is dropped.
            rawUri?.let {
                val raw: Uri = Uri.parse(rawUri)
                val newUri = rewriteUri(postcard, context, raw)
                val path: String? = newUri.path
                // Route with custom group rules.
                if ("enen" == postcard.group) {
                    try {
                        // Example: a new path of /webpage/entry gives the group webpage. A failure
                        // is logged and the retry is abandoned.
                        postcard.group = extractDefaultGroup(path)
                    } catch (e: HandlerException) {
                        val message = e.message

                        Log.e("DegradeService", message ?: "")
                        return
                    }
                }
                postcard.path = path
                postcard.uri = newUri
                postcard.navigation(context)
            }
        }
    }

    /**
     * Rewrite target uri.
     */
    private fun rewriteUri(postcard: Postcard, context: Context?, raw: Uri): Uri {
        try {
            val scheme = raw.scheme
            val host = raw.host
            val path = raw.path
            if ("enen" == scheme) {
                if ("apppage" == host) {
                    //目前如果没有登录，就默认跳转到登录页
                    val instance = LoginUserManager.getInstance()
                    // Skipping targets that are already /user/login leaves the login page
                    // reachable as it is.
                    if (!instance.isUserLogin && !TextUtils.equals(path,"/user/login")) {
                        return raw.buildUpon().path("/user/login").build()
                    }
                } else if ("webpage" == host) {
                    var newPath = "/webpage/entry"
                    return raw.buildUpon().path(newPath).build()
                }
            }

            if ("http" == scheme || "https" == scheme) {
                val url = raw.toString()
                return raw.buildUpon().path("/webpage/entry").appendQueryParameter("url", url).build()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return raw
    }

    /**
     * Extract default group form path, path must be start with '/' and contain more than 2 '/'.
     */
    @Throws(HandlerException::class)
    private fun extractDefaultGroup(path: String?): String? {
        if (TextUtils.isEmpty(path) || !path!!.startsWith("/")) {
            throw HandlerException( "DegradeService: Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!")
        }
        try {
            // Get group.
            val defaultGroup = path!!.substring(1, path.indexOf("/", 1))
            if (TextUtils.isEmpty(defaultGroup)) {
                throw HandlerException( "DegradeService: Extract the default group failed! There's nothing between 2 '/'!")
            } else {
                return defaultGroup
            }
        }catch (e:Exception){
            e.printStackTrace()
            // A HandlerException from the empty-group check is rethrown as is, and other errors
            // are wrapped in a new one.
            throw e as? HandlerException ?: HandlerException("DegradeService: Extract the default group failed! " + e.message)
        }
        return null
    }

    companion object{
        private const val TRUE = "true"
    }
}
