/*
 * Queries the device's images, optionally limited to one bucket, and hands them to a callback as
 * MediaItem objects. loadImages stores the callback and restarts loader 1. The LoaderManager then
 * calls onCreateLoader to build the query and onLoadFinished with the cursor. onLoadFinished
 * converts the rows in cursor order, newest DATE_TAKEN first.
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

class AlbumImageLoader(private val activity: FragmentActivity, private val bucketId: String?) : LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Set by loadImages and read when results arrive; while it is null, loaded results are
     * dropped.
     */
    private var callback: LoadCallback<MediaItem>? = null
    private val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    private val projection: Array<out String> =
            arrayOf(
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT,
                    MediaStore.Images.Media._ID
            )


    override fun onLoaderReset(loader: Loader<Cursor>) {

    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // A null cursor delivers nothing and the callback is not called; an empty cursor still
        // calls onLoaded with an empty list.
        cursor?.let {
            val mediaItemList = mutableListOf<MediaItem>()
            while (cursor.moveToNext()) {
                val item = MediaItem()

                item.id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                item.width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH))
                item.height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))
                item.uri = MediaUriResolver.buildContentUri(cursor)
                item.rotation = 1

                mediaItemList.add(item)
            }
            callback?.onLoaded(mediaItemList)
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val bucketArg: Array<String>
        val selection: String
        // A null or empty bucketId selects every image: the empty selection and empty argument
        // array leave the query unfiltered.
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

    fun loadImages(callback: LoadCallback<MediaItem>) {
        this.callback = callback
        // Destroying first forces a new query; initLoader alone would reuse an existing loader
        // with id 1 and redeliver its earlier results.
        LoaderManager.getInstance(activity).destroyLoader(1)
        LoaderManager.getInstance(activity).initLoader(1, null, this)
    }
}
