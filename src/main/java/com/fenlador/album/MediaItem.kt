/*
 * Holds one photo or video: its id, pixel size, duration, rotation and content uri. Two items are
 * equal when their ids match, and hashCode follows the same rule.
 */
package com.fenlador.album

import android.net.Uri

/**
 * 照片或视频
 */
open class MediaItem {
    var id = ""
    var width: Int = 0
    var height: Int = 0
    var duration: Long = 0
    var rotation: Int = 0
    var uri: Uri? = null

    override fun equals(other: Any?): Boolean {
        return if (other is MediaItem) {
            other.id == this.id
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        // Uses id only, matching equals.
        return id.hashCode()
    }

    override fun toString(): String {
        return "id: $id\nwidth: $width\nheight: $height\nduration: $duration\nuri: $uri"
    }
}
