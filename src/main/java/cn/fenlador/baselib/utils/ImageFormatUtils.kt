/*
 * Appends imageView2 resize parameters to image URLs, and gives avatars a fixed 160×160 request
 * through the same formatter.
 */
package cn.fenlador.baselib.utils

import android.text.TextUtils

/**
 * 作用：图片地址尺寸格式化（imageView2）
 */
class ImageFormatUtils {

    companion object {

        private const val PIC_SMALL_SIZE = 160

        @JvmStatic
        fun formatterAvatar(url: String): String {
            return formatterImageSize(url, PIC_SMALL_SIZE, PIC_SMALL_SIZE)
        }

        @JvmStatic
        fun formatterImageSize(url: String, w: Int, h: Int): String {
            // Empty URLs, and URLs that already carry imageView2 parameters, come back as given.
            if (TextUtils.isEmpty(url) || url.contains("?imageView2")) {
                return url
            }
            // A URL that already has a query gets the parameters joined with "|", e.g. "a.jpg?x=1"
            // becomes "a.jpg?x=1|imageView2/0/w/160/h/160"; any other URL starts a new query.
            if (url.contains("?")) return "$url|imageView2/0/w/$w/h/$h"
            return "$url?imageView2/0/w/$w/h/$h"
        }
    }
}
