/*
 * Builds the list of albums (buckets) for either images or videos from the Files table: one
 * AlbumItem per bucket, with its item count and a uri taken from one of its rows. loadAlbums
 * stores the callback and restarts loader 3. onCreateLoader picks a query by Android version and,
 * through buildSelectionArgs, records mediaType, which onLoadFinished later passes to each item.
 * Before Android Q the query groups rows by bucket in SQL and reads the count column. From Q on it
 * fetches every matching row and counts buckets in memory.
 */
package com.fenlador.album.loader

import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.fenlador.album.AlbumItem
import com.fenlador.album.LoadCallback
import com.fenlador.album.MediaUriResolver

class AlbumLoader(private val activity: FragmentActivity, private val imageMode: Boolean) : LoaderManager.LoaderCallbacks<Cursor> {
    private val contentUri: Uri = MediaStore.Files.getContentUri("external")
    private var callback: LoadCallback<AlbumItem>? = null
    /**
     * Written by buildSelectionArgs inside onCreateLoader and read in onLoadFinished, so its value
     * matches the mode only once a loader has been created: 1 in image mode, 2 in video mode.
     */
    private var mediaType = 1
    private val bucketProjection: Array<out String> =
            arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    "COUNT(*) AS count"
            )

    private val legacyProjection: Array<out String> =
            arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Files.FileColumns.MIME_TYPE
            )

    /**
     * Relies on the provider wrapping the selection in parentheses, so the query ends as WHERE
     * (media_type=? AND _size>0) GROUP BY (bucket_id); only used before Android Q.
     */
    private val groupedSelection: String = ("media_type=? AND _size>0) GROUP BY (bucket_id")
    private val plainSelection: String = "media_type=? AND _size>0"

    override fun onLoaderReset(loader: Loader<Cursor>) {

    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        cursor?.let {
            val albumSet = mutableListOf<AlbumItem>()
            try {
                val map = hashMapOf<Long, Long>()
                // From Q on the cursor is not grouped, so this first pass tallies rows per bucket;
                // for example, rows in buckets 5, 5 and 8 give the map {5=2, 8=1}.
                if (!isPreAndroidQ()) {
                    while (cursor.moveToNext()) {
                        val bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID))
                        map[bucketId] = (map[bucketId] ?: 0L) + 1L
                    }
                }
                // Second pass from the first row: rows are newest first, so the first row seen for
                // a bucket supplies its uri and name, and idSet skips that bucket's later rows.
                if (cursor.moveToFirst()) {
                    val idSet = mutableSetOf<Long>()
                    do {
                        val item = AlbumItem()
                        val indexBucketId = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)
                        if (indexBucketId != -1) {
                            val bucketId = cursor.getLong(indexBucketId)
                            if (!idSet.contains(bucketId)) {
                                item.id = bucketId.toString()
                                item.uri = MediaUriResolver.buildContentUri(cursor)
                                item.displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME))
                                if (isPreAndroidQ()) {
                                    // Before Q each row already stands for a whole bucket, with
                                    // COUNT(*) exposed under the alias count.
                                    item.count = cursor.getLong(cursor.getColumnIndex("count"))
                                } else {
                                    item.count = map[bucketId] ?: 0L
                                }
                                item.setSelectedPosition(mediaType)
                                albumSet.add(item)
                                idSet.add(bucketId)
                            }
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                // A failure while reading stops the scan, and the albums collected so far are
                // still delivered below.
                e.printStackTrace()
            }
            this.callback?.onLoaded(albumSet)
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return if (isPreAndroidQ()) {
            CursorLoader(
                    this.activity,
                    this.contentUri,
                    bucketProjection,
                    groupedSelection,
                    buildSelectionArgs(),
                    MediaStore.Files.FileColumns.DATE_TAKEN + " DESC")
        } else {
            CursorLoader(
                    this.activity,
                    this.contentUri,
                    legacyProjection,
                    plainSelection,
                    buildSelectionArgs(),
                    MediaStore.Files.FileColumns.DATE_TAKEN + " DESC")
        }
    }

    private fun isPreAndroidQ(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    }

    fun loadAlbums(callback: LoadCallback<AlbumItem>) {
        this.callback = callback
        // Destroying first forces a fresh query instead of reusing loader 3's earlier results.
        LoaderManager.getInstance(activity).destroyLoader(3)
        LoaderManager.getInstance(activity).initLoader(3, null, this)
    }

    private fun buildSelectionArgs(): Array<String> {
        return if (imageMode) {
            mediaType = 1
            arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
        } else {
            mediaType = 2
            arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
        }
    }
}
