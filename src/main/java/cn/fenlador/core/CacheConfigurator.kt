/*
 * Initializes RxCache with a disk cache that stores Gson-converted entries in a data-cache folder
 * under the app's cache directory.
 */
package cn.fenlador.core

import android.content.Context
import cn.fenlador.baselib.utils.NumberConvertUtils
import com.fenlador.cache.convert.GsonConverter
import com.fenlador.cache.RxCache
import com.fenlador.cache.disk.DiskCacheFactory
import com.fenlador.environmentservice.EnvironmentServiceImpl as EnvironmentService
import java.io.File

object CacheConfigurator {
    fun configureCache() {
        val context: Context = EnvironmentService.getInstance().context
        val versionCode: Int = NumberConvertUtils.toInt("10")
        val converter = GsonConverter()
        // 20 * 1024 * 1024 = 20,971,520 bytes, passed as the disk size limit together with version
        // 10.
        val diskSize = 20 * 1024 * 1024
        val diskFactory = DiskCacheFactory(versionCode, converter, File(context.cacheDir.path + File.separator + "data-cache"), diskSize.toLong())
        RxCache.init(diskFactory)
    }
}
