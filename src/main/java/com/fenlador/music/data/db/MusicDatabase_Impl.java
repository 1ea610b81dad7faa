/*
 * Implements MusicDatabase with one table, music_t, holding Music rows keyed by MusicId.
 * createOpenHelper supplies schema version 1: it creates the table and a master table holding an
 * identity hash, and it checks an existing table column by column on open. It also relays create,
 * open and destructive-migration events to the registered callbacks. The invalidation tracker
 * watches music_t so that observable DAO queries emit again after writes. musicDao hands out one
 * lazily built MusicDaoImpl that all callers share.
 */
package com.fenlador.music.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("all")
public final class MusicDatabase_Impl extends MusicDatabase {
  /**
   * volatile so that the double-checked setup in musicDao makes a fully built DAO visible to other
   * threads.
   */
  private volatile MusicDao musicDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version; the two hash strings at the end let the helper compare
    // the stored identity with this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns must stay in step with the Music entity and with onValidateSchema; NOT NULL here
        // matches the notNull flags set there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `music_t` (`MusicId` TEXT NOT NULL, `MusicName` TEXT, `MusicUrl` TEXT, `TypeName` TEXT, `Singer` TEXT, `UploadUserId` TEXT, `UploadUserName` TEXT, `CreateTime` TEXT, `Size` TEXT, `Long` TEXT, `inPlayList` INTEGER NOT NULL, `downloading` INTEGER NOT NULL, `percent` INTEGER NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`MusicId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single identity row however often tables are
        // created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '000ec116b6049ddcc3e2325fc3cc33bf')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops music_t and tells every registered callback that the data was discarded.
        _db.execSQL("DROP TABLE IF EXISTS `music_t`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking started before callbacks run, so
        // callbacks see a fully set-up instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: 14 columns, with MusicId at primary-key position 1 and every other
        // column at 0. The notNull flags mirror createAllTables, and no foreign keys or indices
        // are expected.
        final HashMap<String, TableInfo.Column> _columnsMusicT = new HashMap<String, TableInfo.Column>(14);
        _columnsMusicT.put("MusicId", new TableInfo.Column("MusicId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicT.put("MusicName", new TableInfo.Column("MusicName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicT.put("MusicUrl", new TableInfo.Column("MusicUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicT.put("TypeName", new TableInfo.Column("TypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicT.put("Singer", new TableInfo.Column("Singer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicT.put("UploadUserId", new TableInfo.Column("UploadUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicT.put("UploadUserName", new TableInfo.Column("UploadUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicT.put("CreateTime", new TableInfo.Column("CreateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicT.put("Size", new TableInfo.Column("Size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicT.put("Long", new TableInfo.Column("Long", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicT.put("inPlayList", new TableInfo.Column("inPlayList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicT.put("downloading", new TableInfo.Column("downloading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicT.put("percent", new TableInfo.Column("percent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicT.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusicT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusicT = new TableInfo("music_t", _columnsMusicT, _foreignKeysMusicT, _indicesMusicT);
        final TableInfo _existingMusicT = TableInfo.read(_db, "music_t");
        // Any difference in columns, types, nullability or keys rejects the open with a message
        // listing the expected and the found table.
        if (! _infoMusicT.equals(_existingMusicT)) {
          return new RoomOpenHelper.ValidationResult(false, "music_t(com.fenlador.music.data.entity.Music).\n"
                  + " Expected:\n" + _infoMusicT + "\n"
                  + " Found:\n" + _existingMusicT);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "000ec116b6049ddcc3e2325fc3cc33bf", "2d163d0dc28ea18adf34099e9b32e8a8");
    // Builds the helper from the configured file name and factory, with the callback above
    // handling create, open and migration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so music_t is the only table tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "music_t");
  }

  /**
   * Refuses to run on the main thread and deletes every row in one transaction, then checkpoints
   * the WAL and vacuums to reclaim space. VACUUM is skipped while an outer transaction is still
   * open, because SQLite can't vacuum inside a transaction.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `music_t`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The first read serves the common case without locking, and the second null check under the
   * lock stops two threads from each building a DAO.
   */
  @Override
  public MusicDao musicDao() {
    if (musicDao != null) {
      return musicDao;
    } else {
      synchronized(this) {
        if(musicDao == null) {
          musicDao = new MusicDaoImpl(this);
        }
        return musicDao;
      }
    }
  }
}
