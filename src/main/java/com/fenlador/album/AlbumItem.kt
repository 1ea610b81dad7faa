/*
 * Holds one album entry for the album picker: its id, display name, cover uri and item count.
 * Equality and hashing use the id alone.
 */
package com.fenlador.album

import android.net.Uri

/**
 * 相册封面项
 */
open class AlbumItem {
    /**
     * "-1" marks an entry whose id was never set; AlbumViewModel gives its synthetic all-images
     * entry an empty id instead.
     */
    var id = "-1"
    var displayName = ""
    var uri: Uri? = null
    var count: Long = 0

    fun setSelectedPosition(position: Int){

    }

    override fun equals(other: Any?): Boolean {
        return if (other is AlbumItem) {
            other.id == id
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "id: $id\ndisplayName: $displayName\ncount: $count\nuri: $uri"
    }

}
