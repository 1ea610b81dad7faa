/*
 * Resolves per-app directories for downloads. It prefers external storage when that is mounted and
 * falls back to internal storage otherwise, creating directories on demand. The path methods
 * return an absolute path ending in a separator, so a file name can be appended directly, or an
 * empty string when no directory can be made. The URL digest gives stable cache file names.
 */
package com.fenlador.preloader

import android.content.Context
import android.os.Environment

import com.fenlador.cache.util.MD5Util
import java.io.File

/**
 *
 * 文件工具类
 */


object CacheDirUtil {

    /**
     * When getExternalFilesDir returns null, the fallback nests
     * Android/data/<package>/file/<dirName> under the external files root. The result is an empty
     * string if the directory neither exists nor can be created.
     */
    @JvmStatic
    fun getFilesDirPath(context: Context, dirName: String): String {
        val dirsFilePath: File?
        if (isSdcardMounted()) {
            var extFiles = context.getExternalFilesDir(dirName)
            if (extFiles == null) {
                // Android/data/package_name/files目录不存在，就创建
                val externalFilesDir = context.getExternalFilesDir(null)
                extFiles = File(externalFilesDir, "Android/data/" + context.packageName + "/file/" + dirName)
            }
            dirsFilePath = extFiles
        } else {
            dirsFilePath = File(context.cacheDir, dirName)
        }
        return if (dirsFilePath != null) {
            if (dirsFilePath.exists() || dirsFilePath.mkdirs()) {
                dirsFilePath.absolutePath + File.separator
            } else ""
        } else {
            ""
        }
    }

    @JvmStatic
    fun getCacheDirPath(context: Context?, dirName: String): String {
        return if (context == null) {
            ""
        } else {
            val dirsFile = getCacheDirFile(context, dirName)
            if (dirsFile != null && (dirsFile.exists() || dirsFile.mkdirs())) {
                dirsFile.absolutePath + File.separator
            } else ""
        }
    }

    /**
     * Builds the File without creating it; getCacheDirPath performs the mkdirs.
     */
    @JvmStatic
    fun getCacheDirFile(context: Context?, dirName: String): File? {
        return if (context == null) {
            null
        } else {
            if (isSdcardMounted()) {
                val extCacheDirs = context.externalCacheDir
                if (extCacheDirs == null) {
                    val externalFilesDir = context.getExternalFilesDir(null)
                    File(externalFilesDir, "Android/data/" + context.packageName + "/cache/" + dirName)
                } else {
                    File(extCacheDirs, dirName)
                }
            } else {
                File(context.cacheDir, dirName)
            }
        }
    }

    fun getUrlMd5(urlStr: String): String {
        return MD5Util.getMD5(urlStr)
    }

    private fun isSdcardMounted() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

}
