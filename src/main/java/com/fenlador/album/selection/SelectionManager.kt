/*
 * Holds one app-wide selection state: the loaded media list, the items picked so far (at most
 * nine) and a current item. Selecting and deselecting update selectedItems and then notify every
 * registered SelectionCallback in registration order. clearSelection notifies no one, so
 * notifySelectionCleared must be called separately to send onSelectionFinished.
 */
package com.fenlador.album.selection

import android.text.TextUtils
import cn.fenlador.baselib.utils.ToastUtil
import com.fenlador.album.MediaItem

class SelectionManager {

    companion object MediaRepository {
        /**
         * lazy's default synchronized mode creates only one instance, even when several threads
         * reach it first.
         */
        private val instanceLazy = lazy { SelectionManager() }

        fun getInstance(): SelectionManager = instanceLazy.value
    }

    /**
     * A LinkedHashSet ignores duplicate registrations and keeps callbacks in the order they were
     * added.
     */
    private val listeners: MutableSet<SelectionCallback> = LinkedHashSet()
    val selectedItems: MutableList<MediaItem> = mutableListOf()
    private val mediaItems: MutableList<MediaItem> = mutableListOf()
    var currentItem: MediaItem? = null

    fun selectItem(mediaItem: MediaItem): Boolean {
        // The limit is checked before the duplicate test, so with nine items selected even an
        // already selected item triggers the toast.
        if (selectedItems.size >= 9) {
            ToastUtil.show("最多可选9张图片")
            return false
        }
        if (isSelected(mediaItem)) {
            return false
        } else {
            this.selectedItems.add(mediaItem)
            notifyItemAdded(mediaItem)
            return true
        }
    }

    fun isSelected(mediaItem: MediaItem): Boolean {
        for (item in selectedItems) {
            if (item == mediaItem) {
                return true
            }
        }
        return false
    }

    fun clearSelection() {
        this.currentItem = null
        this.selectedItems.clear()
    }

    private fun notifyItemRemoved(mediaItem: MediaItem) {
        for (it in listeners) {
            it.onItemDeselected(mediaItem)
        }
    }

    fun deselectItem(mediaItem: MediaItem) {
        if (isSelected(mediaItem)) {
            this.selectedItems.remove(mediaItem)
        }
        // Listeners are told of the removal even when the item was not selected.
        notifyItemRemoved(mediaItem)
    }

    fun notifySelectionCleared() {
        for (it in listeners) {
            it.onSelectionFinished()
        }
    }

    private fun notifyItemAdded(mediaItem: MediaItem) {
        for (it in listeners) {
            it.onItemSelected(mediaItem)
        }
    }

    fun removeListener(callback: SelectionCallback) {
        this.listeners.remove(callback)
    }

    fun selectVideoByPath(videoPath: String) {
        for (item in mediaItems) {
            // Matches by the uri's string form; when nothing matches, currentItem keeps its
            // previous value.
            if (TextUtils.equals(videoPath, item.uri.toString())) {
                this.currentItem = item
                break
            }
        }
    }

    fun setMediaItems(mediaItems: List<MediaItem>?) {
        // A null or empty list is ignored, so the previously stored items stay in place.
        if (mediaItems.isNullOrEmpty())
            return
        this.mediaItems.clear()
        this.mediaItems.addAll(mediaItems)
    }

    fun getMediaItems(): MutableList<MediaItem> {
        // Returns the live internal list, so changes made by callers alter the shared state.
        return this.mediaItems
    }

    fun addListener(callback: SelectionCallback) {
        this.listeners.add(callback)
    }
}
