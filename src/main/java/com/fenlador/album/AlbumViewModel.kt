/*
 * Loads album lists and media items through the loaders and publishes them as LiveData for the
 * picker screen. mediaType picks the image or video loaders for both calls. A media load with an
 * empty bucket id records the total count. addAllImagesAlbum later uses that total for the
 * synthetic all-images entry it places first, so the total is only right if an unfiltered
 * loadMedia finished earlier. Media lists pass through the shared SelectionManager.MediaRepository
 * singleton before they are published.
 */
package com.fenlador.album

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import com.fenlador.album.loader.AlbumImageLoader
import com.fenlador.album.loader.AlbumLoader
import com.fenlador.album.loader.AlbumVideoLoader
import com.fenlador.album.selection.SelectionManager

class AlbumViewModel(application: Application) : RxViewModel(application) {

    val mediaItems = MutableLiveData<List<MediaItem>>()

    val albums = MutableLiveData<List<AlbumItem>>()

    private val albumList = ArrayList<AlbumItem>()
    /**
     * Size of the last unfiltered media load; it stays 0 until one completes.
     */
    private var totalCount: Long = 0

    /**
     * 当前媒体类型，1 为图片，其余为视频
     */
    var mediaType: Int = 1

    /**
     * 加载相册
     */
    fun loadAlbums(activity: FragmentActivity) {
        // The two branches differ only in the boolean given to AlbumLoader, which is true when
        // mediaType is 1.
        if (mediaType == 1) {
            val loader = AlbumLoader(activity, true)
            loader.loadAlbums(object : LoadCallback<AlbumItem>() {
                override fun onLoaded(list: List<AlbumItem>?) {
                    addAllImagesAlbum(list)
                }
            })
        } else {
            val loader = AlbumLoader(activity, false)
            loader.loadAlbums(object : LoadCallback<AlbumItem>() {
                override fun onLoaded(list: List<AlbumItem>?) {
                    addAllImagesAlbum(list)
                }
            })
        }
    }

    /**
     * 加载媒体资源
     */
    fun loadMedia(activity: FragmentActivity, bucketId: String? = "") {
        if (mediaType == 1) {
            val loader = AlbumImageLoader(activity, bucketId)
            loader.loadImages(object : LoadCallback<MediaItem>() {
                override fun onLoaded(list: List<MediaItem>?) {
                    // Only a load with an empty bucket id (the default) updates totalCount, so
                    // choosing a single album doesn't overwrite the total. A null list counts as
                    // 0.
                    if (bucketId != null && bucketId.isEmpty()) totalCount = (list?.size ?: 0).toLong()
                    publishMedia(list)
                }
            })
        } else {
            val loader = AlbumVideoLoader(activity, bucketId)
            loader.loadVideos(object : LoadCallback<MediaItem>() {
                override fun onLoaded(list: List<MediaItem>?) {
                    if (bucketId != null && bucketId.isEmpty()) totalCount = (list?.size ?: 0).toLong()
                    publishMedia(list)
                }
            })
        }
    }

    /**
     * 在[AlbumItem]集合最前面添加"所有图片"相册
     */
    private fun addAllImagesAlbum(list: List<AlbumItem>?) {
        // A null or empty result leaves the previous album list and LiveData untouched.
        if (list == null || list.isEmpty()) return
        albumList.clear()
        albumList.addAll(list)
        val item = AlbumItem()
        item.displayName = "所有图片"
        // The empty id makes a click on this entry call loadMedia with an empty bucket id, the
        // same request as the initial load.
        item.id = ""
        // The cover is borrowed from the first real album; the list is known to be non-empty here.
        item.uri = list[0].uri
        item.count = totalCount
        albumList.add(0, item)
        albums.value = albumList
    }

    private fun publishMedia(list: List<MediaItem>?) {
        // The list is stored in the repository first, and observers receive what the repository
        // returns rather than the raw loader list.
        SelectionManager.MediaRepository.getInstance().setMediaItems(list)
        mediaItems.value = SelectionManager.MediaRepository.getInstance().getMediaItems()
    }
}
