/*
 * Stores values in a DiskLruCache with one value stream per entry. get reads stream 0 through the
 * converter and tags the result as coming from Disk. put writes through an editor and commits only
 * when the converter reports success. Null data is treated as a request to delete the entry.
 */
package com.fenlador.cache.disk

import com.fenlador.cache.convert.Converter
import com.fenlador.cache.data.CacheResult
import com.fenlador.cache.data.ResultFrom
import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import java.io.IOException
import java.lang.reflect.Type

class DiskCache(appVersion: Int,
                private val converter: Converter,
                diskDirectory: File,
                diskMaxSize: Long) {

    /**
     * A value count of 1 means every entry has exactly one stream, at index 0. If appVersion
     * differs from the one stored on disk, DiskLruCache discards the existing entries.
     */
    private var diskLruCache: DiskLruCache = DiskLruCache.open(diskDirectory, appVersion, 1, diskMaxSize)

    /**
     * Returns null on a miss or an IOException. A hit whose content fails to parse still returns a
     * CacheResult, with a null value.
     */
    fun <T> get(key: String, type: Type): CacheResult<T?>? {
        try {
            val snapshot = diskLruCache.get(key)
            if (snapshot != null) {
                val `is` = snapshot.getInputStream(0)
                val value = converter.read2<T?>(`is`, type)
                snapshot.close()
                return CacheResult(ResultFrom.Disk, key, value)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun <T> put(key: String, data: T?): Boolean {
        if (data == null) {
            return remove(key)
        }
        var editor: DiskLruCache.Editor? = null
        try {
            // DiskLruCache returns null here while another edit of the same key is open, and the
            // put then reports false.
            editor = diskLruCache.edit(key)
            if (null != editor) {
                val os = editor.newOutputStream(0)
                if (converter.write(os, data)) {
                    editor.commit()
                    return true
                }
                // Aborting discards the partial write, so the entry keeps its previous value.
                editor.abort()
                return false
            } else {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The editor is aborted on any exception so that it is not left open and does not
            // block later edits of the key.
            if (null != editor) {
                try {
                    editor.abort()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
        }
        return false
    }

    private fun remove(key: String): Boolean {
        try {
            // This is false when no entry existed for the key.
            return diskLruCache.remove(key)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

}
