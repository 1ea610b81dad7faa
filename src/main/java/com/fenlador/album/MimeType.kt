/*
 * A null type gives false, and a type matches only by its exact lower-case image/ or video/
 * prefix.
 */
package com.fenlador.album

/**
 * 按 MIME 类型区分图片和视频
 */
object MimeType {

    fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true

    fun isVideo(mimeType: String?): Boolean = mimeType?.startsWith("video/") == true
}
