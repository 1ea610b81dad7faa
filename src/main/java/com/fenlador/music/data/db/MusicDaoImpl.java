/*
 * Stores, updates, deletes and reads `Music` rows in the SQLite table `music_t` through Room.
 * Every write (insertMusic, updateMusic, deleteById) runs inside its own Room transaction on the
 * shared database handle. Each write maps one `Music` to fourteen columns in a single fixed order.
 * The two read methods return RxJava Flowables that re-run their SELECT whenever Room reports
 * `music_t` as changed, so a write made through this class makes any live Flowable emit a fresh
 * list. Each row is rebuilt into a `Music` by reading the same fourteen columns back by name.
 */
package com.fenlador.music.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlador.music.data.entity.Music;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MusicDaoImpl implements MusicDao {
  /**
   * Shared Room handle used to open write transactions and run queries, and used by the Flowables
   * to watch `music_t` for changes.
   */
  private final RoomDatabase database;

  /**
   * Inserts with OR IGNORE, so a row that would break a table constraint is skipped and the
   * existing row is left as it is.
   */
  private final EntityInsertionAdapter<Music> insertIgnoreAdapter;

  /**
   * Rewrites all fourteen columns of the row whose MusicId matches the given `Music`.
   */
  private final EntityDeletionOrUpdateAdapter<Music> updateAdapter;

  /**
   * Compiled once and handed out per call by acquire/release, so repeated deletes reuse one
   * prepared statement.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  public MusicDaoImpl(RoomDatabase database) {
    this.database = database;
    // Replace-on-conflict adapter: built but not kept, no method uses it.
    new EntityInsertionAdapter<Music>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `music_t` (`MusicId`,`MusicName`,`MusicUrl`,`TypeName`,`Singer`,`UploadUserId`,`UploadUserName`,`CreateTime`,`Size`,`Long`,`inPlayList`,`downloading`,`percent`,`filePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Music value) {
        // Parameter indexes 1 to 14 follow the column list in the SQL string, so reordering either
        // the columns or the binds alone writes values into the wrong columns.
        if (value.getMusicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMusicId());
        }
        if (value.getMusicName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMusicName());
        }
        if (value.getMusicUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMusicUrl());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeName());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSinger());
        }
        if (value.getUploadUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUploadUserId());
        }
        if (value.getUploadUserName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUploadUserName());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreateTime());
        }
        if (value.getSize() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSize());
        }
        if (value.getLong() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLong());
        }
        // inPlayList is stored as a plain integer; queryInPlaylist lists only rows where it equals
        // exactly 1, so any other non-zero value keeps the row out of that list.
        stmt.bindLong(11, value.getInPlayList());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the read path treats any
        // non-zero value as true.
        _tmp = value.getDownloading() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.getPercent());
        if (value.getFilePath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFilePath());
        }
      }
    };
    // Used by insertMusic, the only insert path the class calls.
    this.insertIgnoreAdapter = new EntityInsertionAdapter<Music>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `music_t` (`MusicId`,`MusicName`,`MusicUrl`,`TypeName`,`Singer`,`UploadUserId`,`UploadUserName`,`CreateTime`,`Size`,`Long`,`inPlayList`,`downloading`,`percent`,`filePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Music value) {
        // Same binding order as the other insert statement; nullable strings become SQL NULL
        // rather than empty text.
        if (value.getMusicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMusicId());
        }
        if (value.getMusicName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMusicName());
        }
        if (value.getMusicUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMusicUrl());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeName());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSinger());
        }
        if (value.getUploadUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUploadUserId());
        }
        if (value.getUploadUserName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUploadUserName());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreateTime());
        }
        if (value.getSize() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSize());
        }
        if (value.getLong() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLong());
        }
        stmt.bindLong(11, value.getInPlayList());
        final int _tmp;
        _tmp = value.getDownloading() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.getPercent());
        if (value.getFilePath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFilePath());
        }
      }
    };
    // Delete adapter: built but not kept, no method uses it.
    new EntityDeletionOrUpdateAdapter<Music>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `music_t` WHERE `MusicId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Music value) {
        if (value.getMusicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMusicId());
        }
      }
    };
    // Used by updateMusic; its bind writes fifteen parameters, the fifteenth being the key for the
    // WHERE clause.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Music>(database) {
      @Override
      public String createQuery() {
        // MusicId is both set and matched, and both take the same value, so the key never changes;
        // a `Music` whose id has no row updates nothing and reports no error.
        return "UPDATE OR ABORT `music_t` SET `MusicId` = ?,`MusicName` = ?,`MusicUrl` = ?,`TypeName` = ?,`Singer` = ?,`UploadUserId` = ?,`UploadUserName` = ?,`CreateTime` = ?,`Size` = ?,`Long` = ?,`inPlayList` = ?,`downloading` = ?,`percent` = ?,`filePath` = ? WHERE `MusicId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Music value) {
        if (value.getMusicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMusicId());
        }
        if (value.getMusicName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMusicName());
        }
        if (value.getMusicUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMusicUrl());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeName());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSinger());
        }
        if (value.getUploadUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUploadUserId());
        }
        if (value.getUploadUserName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUploadUserName());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreateTime());
        }
        if (value.getSize() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSize());
        }
        if (value.getLong() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLong());
        }
        stmt.bindLong(11, value.getInPlayList());
        final int _tmp;
        _tmp = value.getDownloading() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.getPercent());
        if (value.getFilePath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFilePath());
        }
        // Binds the WHERE key. A null id binds NULL, and `MusicId = NULL` is never true in SQL, so
        // no row is updated.
        if (value.getMusicId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMusicId());
        }
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The parentheses around the placeholder do not change the match; it still compares
        // against one bound value.
        final String _query = "DELETE FROM music_t WHERE MusicId = (?)";
        return _query;
      }
    };
  }

  @Override
  public long insertMusic(final Music music) {
    database.assertNotSuspendingTransaction();
    // The write commits only if setTransactionSuccessful runs before endTransaction; an exception
    // skips it and the insert is rolled back.
    database.beginTransaction();
    try {
      // Returns the new row id. When OR IGNORE skips the row, Android's insert call reports -1
      // instead, so callers can detect an ignored duplicate.
      final long _result = insertIgnoreAdapter.insertAndReturnId(music);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateMusic(final Music music) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the count of rows changed, but it is dropped here, so a caller cannot tell
      // whether any row matched.
      updateAdapter.handle(music);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flowable<List<Music>> queryAll() {
    // Selects every column with `*`; the mapping below finds columns by name, so the column order
    // in the table does not matter.
    final String _sql = "SELECT * FROM music_t";
    // Zero bind arguments. The pooled query object is kept for the Flowable's whole life, because
    // every re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-invokes this Callable each time `music_t` is invalidated, for example after
    // insertMusic, updateMusic or deleteById commits. The `false` means the query is not wrapped
    // in a transaction.
    return RxRoom.createFlowable(database, false, new String[]{"music_t"}, new Callable<List<Music>>() {
      @Override
      public List<Music> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column throws here
          // before any row is read.
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "MusicId");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "MusicName");
          final int _cursorIndexOfMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "MusicUrl");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "TypeName");
          final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "Singer");
          final int _cursorIndexOfUploadUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UploadUserId");
          final int _cursorIndexOfUploadUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "UploadUserName");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "Size");
          final int _cursorIndexOfLong = CursorUtil.getColumnIndexOrThrow(_cursor, "Long");
          final int _cursorIndexOfInPlayList = CursorUtil.getColumnIndexOrThrow(_cursor, "inPlayList");
          final int _cursorIndexOfDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "downloading");
          final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          // Capacity is preset to the row count; an empty table yields an empty list, never null.
          final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Music _item;
            final String _tmpMusicId;
            // getString returns null for a NULL column, so the nullable fields come back as null,
            // matching how they were bound.
            _tmpMusicId = _cursor.getString(_cursorIndexOfMusicId);
            final String _tmpMusicName;
            _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
            final String _tmpMusicUrl;
            _tmpMusicUrl = _cursor.getString(_cursorIndexOfMusicUrl);
            final String _tmpTypeName;
            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            final String _tmpSinger;
            _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
            final String _tmpUploadUserId;
            _tmpUploadUserId = _cursor.getString(_cursorIndexOfUploadUserId);
            final String _tmpUploadUserName;
            _tmpUploadUserName = _cursor.getString(_cursorIndexOfUploadUserName);
            final String _tmpCreateTime;
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfSize);
            final String _tmpLong;
            _tmpLong = _cursor.getString(_cursorIndexOfLong);
            final int _tmpInPlayList;
            _tmpInPlayList = _cursor.getInt(_cursorIndexOfInPlayList);
            final boolean _tmpDownloading;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloading);
            // Any non-zero stored value reads as true, e.g. 1 becomes true and 0 becomes false.
            _tmpDownloading = _tmp != 0;
            final int _tmpPercent;
            _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            // Arguments follow the constructor's parameter order, which is the same column order
            // used by the insert and update statements.
            _item = new Music(_tmpMusicId,_tmpMusicName,_tmpMusicUrl,_tmpTypeName,_tmpSinger,_tmpUploadUserId,_tmpUploadUserName,_tmpCreateTime,_tmpSize,_tmpLong,_tmpInPlayList,_tmpDownloading,_tmpPercent,_tmpFilePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a lookup or a constructor throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int deleteById(final String musicId) {
    database.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It must be returned through release so that later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    if (musicId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, musicId);
    }
    // The statement is bound before the transaction opens; only the execution and the commit sit
    // inside it.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // Released after endTransaction in the finally block, so the statement goes back to the pool
      // whether the delete committed or threw.
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Music>> queryInPlaylist() {
    // Filters on the integer flag equal to 1, which is the value that `true`-style playlist
    // membership is stored as by callers that set inPlayList.
    final String _sql = "SELECT * FROM music_t WHERE inPlayList = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the whole `music_t` table, so a change to any row re-runs this query and emits a new
    // list, even if the playlist rows did not change.
    return RxRoom.createFlowable(database, false, new String[]{"music_t"}, new Callable<List<Music>>() {
      @Override
      public List<Music> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "MusicId");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "MusicName");
          final int _cursorIndexOfMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "MusicUrl");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "TypeName");
          final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "Singer");
          final int _cursorIndexOfUploadUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UploadUserId");
          final int _cursorIndexOfUploadUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "UploadUserName");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "Size");
          final int _cursorIndexOfLong = CursorUtil.getColumnIndexOrThrow(_cursor, "Long");
          final int _cursorIndexOfInPlayList = CursorUtil.getColumnIndexOrThrow(_cursor, "inPlayList");
          final int _cursorIndexOfDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "downloading");
          final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          // The mapping below matches queryAll exactly; a column added to the table must be read
          // in both methods.
          final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Music _item;
            final String _tmpMusicId;
            _tmpMusicId = _cursor.getString(_cursorIndexOfMusicId);
            final String _tmpMusicName;
            _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
            final String _tmpMusicUrl;
            _tmpMusicUrl = _cursor.getString(_cursorIndexOfMusicUrl);
            final String _tmpTypeName;
            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            final String _tmpSinger;
            _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
            final String _tmpUploadUserId;
            _tmpUploadUserId = _cursor.getString(_cursorIndexOfUploadUserId);
            final String _tmpUploadUserName;
            _tmpUploadUserName = _cursor.getString(_cursorIndexOfUploadUserName);
            final String _tmpCreateTime;
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfSize);
            final String _tmpLong;
            _tmpLong = _cursor.getString(_cursorIndexOfLong);
            final int _tmpInPlayList;
            _tmpInPlayList = _cursor.getInt(_cursorIndexOfInPlayList);
            final boolean _tmpDownloading;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloading);
            _tmpDownloading = _tmp != 0;
            final int _tmpPercent;
            _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            // Every returned item carries inPlayList equal to 1, because the WHERE clause filtered
            // out all other rows.
            _item = new Music(_tmpMusicId,_tmpMusicName,_tmpMusicUrl,_tmpTypeName,_tmpSinger,_tmpUploadUserId,_tmpUploadUserName,_tmpCreateTime,_tmpSize,_tmpLong,_tmpInPlayList,_tmpDownloading,_tmpPercent,_tmpFilePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release rule as queryAll: the query lives as long as this Callable, not as long as
        // one run.
        _statement.release();
      }
    });
  }
}
