package com.fenlador.cache.util

import java.security.MessageDigest

object MD5Util {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes; null is hashed as the empty string.
     */
    @JvmStatic
    fun getMD5(text: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
