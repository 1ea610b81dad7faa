/*
 * Keeps one lazily built Room database named music_db, with Music as its only entity, and hands
 * out its MusicDao. It takes the application context from BaseModule, so callers need no context.
 */
package com.fenlador.music.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cn.fenlador.baselib.BaseModule
import com.fenlador.music.data.entity.Music

@Database(entities = [Music::class], version = 1, exportSchema = false)
abstract class MusicDatabase : RoomDatabase() {

    abstract fun musicDao(): MusicDao

    companion object {

        @Volatile
        private var INSTANCE: MusicDatabase? = null

        /**
         * Double-checked locking: the outer check skips the lock once the database is built, and
         * the inner one stops two threads that both saw null from building it twice.
         */
        fun getDatabase(): MusicDatabase {
            if (INSTANCE == null) {
                synchronized(MusicDatabase::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(
                            BaseModule.getContext().applicationContext, MusicDatabase::class.java,
                            "music_db"
                        ).build()
                    }
                }
            }
            return INSTANCE!!
        }


    }
}
