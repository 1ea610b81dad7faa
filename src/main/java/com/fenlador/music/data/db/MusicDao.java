/*
 * Room data access for music_t: insert without duplicates, update, delete by MusicId, and
 * observable queries over all rows or only playlist rows.
 */
package com.fenlador.music.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.fenlador.music.data.entity.Music;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface MusicDao {
     /**
      * IGNORE turns a duplicate MusicId into a no-op, and Room then returns -1 instead of a row
      * id.
      */
     @Insert(onConflict = OnConflictStrategy.IGNORE)
     long insertMusic(Music music);

     @Update()
     void updateMusic(Music music);

     @Query("DELETE FROM music_t WHERE MusicId = (:id)")
     int deleteById(String id);

     @Query("SELECT * FROM music_t")
     Flowable<List<Music>> queryAll();

     @Query("SELECT * FROM music_t WHERE inPlayList = 1")
     Flowable<List<Music>> queryInPlaylist();
}
