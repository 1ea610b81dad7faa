/*
 * Holds the settings for a DiskCache and builds a new one, opening the disk directory, on each
 * create call.
 */
package com.fenlador.cache.disk

import com.fenlador.cache.convert.Converter
import java.io.File

class DiskCacheFactory(private val appVersion: Int,
                       private val converter: Converter,
                       private val diskDirectory: File,
                       private val maxSize: Long) {

    fun create(): DiskCache? {
        return DiskCache(appVersion, converter, diskDirectory, maxSize)
    }
}
