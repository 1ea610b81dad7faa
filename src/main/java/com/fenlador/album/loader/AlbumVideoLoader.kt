/*
 * Queries the device's videos, optionally limited to one bucket, and returns them newest first as
 * MediaItem objects. loadVideos stores the callback and restarts loader 2. onCreateLoader builds
 * the filtered query. onLoadFinished walks the cursor once, filling id, dimensions, duration and
 * uri for each row before making a single onLoaded call.
 */
package com.fenlador.album.loader

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.fenlador.album.LoadCallback
import com.fenlador.album.MediaItem
import com.fenlador.album.MediaUriResolver

class AlbumVideoLoader(private val activity: FragmentActivity, private val bucketId: String?) : LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Stays null until loadVideos runs; results that arrive without it are discarded.
     */
    private var callback: LoadCallback<MediaItem>? = null
    private val contentUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    private val projection =
            arrayOf(
                    MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.SIZE,
                    MediaStore.Video.VideoColumns.WIDTH,
                    MediaStore.Video.VideoColumns.HEIGHT,
                    MediaStore.Video.VideoColumns.MIME_TYPE,
                    MediaStore.Video.VideoColumns.DATE_ADDED,
                    MediaStore.Video.VideoColumns.DURATION,
                    MediaStore.Video.VideoColumns._ID)


    override fun onLoaderReset(loader: Loader<Cursor>) {

    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // A null cursor means no callback at all, while an empty cursor still calls onLoaded with
        // an empty list.
        cursor?.let {
            val mediaItemList = mutableListOf<MediaItem>()
            while (cursor.moveToNext()) {
                val item = MediaItem()

                item.id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                item.width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH))
                item.height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT))
                // The media store gives DURATION in milliseconds.
                item.duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                item.uri = MediaUriResolver.buildContentUri(cursor)
                item.rotation = 2

                mediaItemList.add(item)
            }

            callback?.onLoaded(mediaItemList)
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val bucketArg: Array<String>
        val selection: String
        // A null or empty bucketId leaves the query unfiltered, returning videos from every
        // bucket.
        if (!TextUtils.isEmpty(bucketId)) {
            bucketArg = arrayOf(bucketId!!)
            selection = " bucket_id=?"
        } else {
            bucketArg = arrayOf()
            selection = ""
        }
        return CursorLoader(
                activity,
                contentUri,
                projection,
                selection,
                bucketArg,
                MediaStore.Files.FileColumns.DATE_TAKEN + " DESC")
    }

    fun loadVideos(callback: LoadCallback<MediaItem>) {
        this.callback = callback
        // Destroy followed by init makes each call run a new query; id 2 keeps this loader apart
        // from ids 1 and 3 used by the image and album loaders on the same activity.
        LoaderManager.getInstance(activity).destroyLoader(2)
        LoaderManager.getInstance(activity).initLoader(2, null, this)
    }
}
