/*
 * Deletes a track's file from disk and then its database row by MusicId; it does blocking I/O, so
 * it is run on a background pool.
 */
package com.fenlador.music.local

import cn.fenlador.baselib.utils.FileUtils
import com.fenlador.music.data.db.MusicDatabase
import com.fenlador.music.data.entity.Music

internal class DeleteMusicRunnable(private val music: Music) : Runnable {
    override fun run() {
        FileUtils.deleteFile(music.filePath)
        MusicDatabase.getDatabase().musicDao().deleteById(music.MusicId)
    }
}
