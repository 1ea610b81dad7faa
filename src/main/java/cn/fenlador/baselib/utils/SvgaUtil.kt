/*
 * Manages disk caching for SVGA animations. It installs an HTTP response cache in the "svga_cache"
 * directory and preloads navigation icon animations into that same directory. cacheNavigationIcon
 * compares the new icon list with the one saved in preferences and downloads again only when
 * something differs or a cached file is no longer valid. The list is saved back once every icon in
 * it has reported success, which is tallied in the shared cacheCount. parseSvga separately decodes
 * an SVGA file from assets.
 */
package cn.fenlador.baselib.utils

import android.net.http.HttpResponseCache
import android.util.Log
import cn.fenlador.baselib.BaseModule
import cn.fenlador.baselib.data.entity.user.NavigationIcon
import cn.fenlador.baselib.utils.sp.UserSharePreference
import com.fenlador.environmentservice.EnvironmentServiceImpl as EnvironmentService
import com.fenlador.preloader.CacheDirUtil
import com.fenlador.preloader.PreloadExecutor
import com.fenlador.preloader.PreloadTask
import com.opensource.svgaplayer.SVGAParser
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * 作用：Svga缓存管理
 */
object SvgaUtil {

    /**
     * Successful downloads in the current caching round. It is reset to zero before each round and
     * compared with the list size.
     */
    var cacheCount = 0

    @JvmStatic
    fun initSvgaCache() {
        val file = File(getSvgaCachePath())
        try {
            // Caps the cache at 50 MiB. If installing throws an IOException, the error is printed
            // and the app carries on without this cache.
            HttpResponseCache.install(file, 50L * 1024L * 1024L)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun buildCacheKey(path: String): String {
        var cacheKey: String
        try {
            // Hex-encodes the MD5 digest at two lowercase digits per byte, giving a 32-character
            // key. If hashing throws, the raw path serves as the key instead.
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(path.toByteArray(Charset.forName("UTF-8")))
            val keyBuilder = StringBuilder()
            messageDigest.digest().forEach {
                keyBuilder.append(String.format("%02x", it))
            }
            cacheKey = keyBuilder.toString()
        } catch (e: Exception) {
            val keyBuilder = StringBuilder()
            keyBuilder.append(path)
            cacheKey = keyBuilder.toString()
            Log.e("buildCacheKey", "path:$path covert key is fail")
        }

        return cacheKey
    }

    fun cacheNavigationIcon(list: List<NavigationIcon>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        val oldList = UserSharePreference.getInstance().getNavigationIcons()
        // 图标有变化或缓存文件失效时重新缓存
        val cache = if (oldList == null || oldList.size != list.size) {
            true
        } else run {
            list.forEachIndexed { index, navigationIcon ->
                if (navigationIcon != oldList[index] || !oldList[index].fileIsValid()) {
                    return@run true
                }
            }
            false
        }
        if (!cache) return

        cacheCount = 0
        val size = list.size
        list.forEach { navigationIcon ->
            PreloadExecutor.getInstance()
                .submitOnFixedPool(object : PreloadTask() {
                    override fun getUrl(): String {
                        // An icon without an animation URL submits an empty URL.
                        return navigationIcon.IconAnimationUrl ?: ""
                    }

                    override fun getCacheDir(): String {
                        return getSvgaCachePath()
                    }

                    // A single failed download leaves cacheCount short of size, so that round does
                    // not save the list or its cacheFilePath values.
                    override fun onLoadSuccess(filePath: String) {
                        navigationIcon.cacheFilePath = filePath
                        cacheCount++
                        if (cacheCount == size) {
                            UserSharePreference.getInstance().saveNavigationIcons(list)
                        }
                    }

                    override fun onLoadFailure(e: Exception?) {
                    }
                })
        }
    }

    fun getSvgaCachePath(): String {
        return CacheDirUtil.getCacheDirPath(EnvironmentService.getInstance().context, "svga_cache")
    }

    fun parseSvga(name: String?, callback: SVGAParser.ParseCompletion?) {
        val parser = SVGAParser(BaseModule.getContext())
        // Decodes the named asset, and the result arrives through callback.
        parser.decodeFromAssets(name!!, callback!!)
    }
}
