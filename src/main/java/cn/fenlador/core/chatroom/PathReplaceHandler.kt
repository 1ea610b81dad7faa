/*
 * Redirects targets that are not plain route paths to /enen/route, carrying the original in a raw
 * query parameter so the degrade service can rewrite and retry them. forString handles string
 * routes and forUri handles Uri routes. Both switch ARouter debug mode off whenever they wrap a
 * target.
 */
package cn.fenlador.core.chatroom

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PathReplaceService

@Route(path = "/enen/pathreplace")
class PathReplaceHandler : PathReplaceService {

    override fun forString(path: String?): String? {
        //1.path 为空，原样返回，2.path不为空，但是不是uri，则生成自定义的uri返回
        var newPath: String? = path
        if (TextUtils.isEmpty(path)) {
            return newPath
        }


        newPath?.let {
            if (!it.startsWith("/")) {
                //将非路由地址统一收拢到一个页面统一拦截
                newPath = Uri.parse("/enen/route").buildUpon()
                    .appendQueryParameter("raw", it)
                    .appendQueryParameter("debuggable", com.alibaba.android.arouter.launcher.ARouter.debuggable().toString())
                    .toString()

                if (com.alibaba.android.arouter.launcher.ARouter.debuggable()) {
                    disableDebugMode()
                }
            }
        }
        return newPath
    }

    override fun forUri(uri: Uri?): Uri? {
        var newUri = uri
        if (null == newUri) {
            return uri
        }
        val scheme = newUri.scheme
        val host = newUri.host
        if ("enen" == scheme && "apppage" == host) {
            // 直接返回，不处理
            return newUri
        }

        // Only uris with a scheme are wrapped, and they get no debuggable parameter, so debug mode
        // stays off after the retry.
        return if (!TextUtils.isEmpty(scheme)) {
            if (com.alibaba.android.arouter.launcher.ARouter.debuggable()) {
                disableDebugMode()
            }
            Uri.parse("/enen/route").buildUpon()
                .appendQueryParameter("raw", newUri.toString())
                .build()
        } else {
            newUri
        }
    }

    override fun init(context: Context?) {

    }

    /*
 * disableDebugMode
 */
    private fun disableDebugMode(){
        // Sets the debuggable field on _ARouter by reflection. Any failure is printed and debug
        // mode keeps its current state.
        try {
            val ARouter = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
            val field = ARouter.getDeclaredField("debuggable")
            field.isAccessible = true
            field[ARouter] = false
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
