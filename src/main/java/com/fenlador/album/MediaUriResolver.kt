/*
 * Builds a content uri for the cursor's current row. It picks the images, video or generic
 * external files collection from the row's MIME type, then appends the row's _ID.
 */
package com.fenlador.album

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

object MediaUriResolver {

    fun buildContentUri(cursor: Cursor): Uri {
        // getColumnIndex returns -1 for a missing column, so the cursor's projection must include
        // _ID and MIME_TYPE.
        val id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
        val mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))
        val contentBaseUri: Uri = when {
            MimeType.isImage(mimeType) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            MimeType.isVideo(mimeType) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }
        return ContentUris.withAppendedId(contentBaseUri, id)
    }


}
