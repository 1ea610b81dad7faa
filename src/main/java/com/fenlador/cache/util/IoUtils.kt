/*
 * Closes a stream or other Closeable, printing and swallowing any IOException thrown by close.
 */
package com.fenlador.cache.util

import java.io.Closeable
import java.io.IOException

object IoUtils {
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
