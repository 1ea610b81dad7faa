/*
 * Listener for single media items being selected or deselected, and for the end of selection.
 */
package com.fenlador.album.selection

import com.fenlador.album.MediaItem

/**
 * 选择状态变化回调，由 [SelectionManager] 通知
 */
interface SelectionCallback {

    fun onItemSelected(mediaItem: MediaItem)

    fun onItemDeselected(mediaItem: MediaItem)

    /**
     * 预览页点击完成后调用
     */
    fun onSelectionFinished()
}
