/*
 * Holds one lazily created HttpProxyCacheServer that caches short videos on disk and rewrites
 * network URLs to pass through it. The server is built the first time instance is accessed. It
 * uses the "short_video" cache directory when one is available.
 */
package cn.fenlador.baselib.utils

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.fenlador.environmentservice.EnvironmentServiceImpl as EnvironmentService
import com.fenlador.preloader.CacheDirUtil
import java.io.File

class VideoCacheProxy {

    companion object {
        val instance by lazy { VideoCacheProxy() }
    }

    private val proxy: HttpProxyCacheServer = newProxy()

    private fun newProxy(): HttpProxyCacheServer {
        val cacheFile: File? = CacheDirUtil.getCacheDirFile(EnvironmentService.getInstance().context, "short_video")
        val context: Context = EnvironmentService.getInstance().context
        val builder = HttpProxyCacheServer.Builder(context)
        // Limits the cache to 256 MiB total and 50 files. When the directory is null, the builder
        // keeps its own default location.
        builder.maxCacheSize((256 * 1024 * 1024).toLong()) // 最大 256MB
        builder.maxCacheFilesCount(50) // 最大个数 50
        if (null != cacheFile) {
            builder.cacheDirectory(cacheFile)
        }
        return builder.build()
    }

    fun getProxyUrl(url: String?): String? {
        // Null, empty and non-http values such as local file paths are returned unchanged, so only
        // network URLs are proxied.
        if (url.isNullOrEmpty()) return url
        if (!(url.startsWith("http") || url.startsWith("https"))) {
            return url
        }
        return proxy.getProxyUrl(url)
    }
}
