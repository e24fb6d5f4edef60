/*
 * Opens the song_queue database at schema version 1 and serves its two DAOs. createOpenHelper
 * gives the helper factory a RoomOpenHelper whose delegate creates, checks and drops the table,
 * and passes open, create and destructive-migration events to the registered callbacks. Each DAO
 * is created at most once per database, under double-checked locking on a volatile field.
 * SongQueueImpl runs raw SQL on the writable database: each add goes through one
 * replace-on-conflict insert, and reads come back with the largest add_time first.
 */
package com.lanlatix.weparty.storage.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.music.MusicItem;
import app.music.queue.SongQueue;
import dao.FoldFileDao;

/**
 * Implementation of AppDatabase for schema version 1, kept by hand like MessageDatabase_Impl (the
 * build runs no Room processor). One table, song_queue: "my music", one row per song keyed by its
 * audio id, which songQueue reads and writes. The store DAO declares no queries.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written into room_master_table by createAllTables and passed as both the identity and legacy
   * hash. RoomOpenHelper compares it with the stored value when an existing file is opened, and a
   * mismatch fails the open.
   */
  private static final String IDENTITY_HASH = "5b0f6c4f9e1d2a7c8b3e4d5f6a7b8c9d";

  /**
   * Volatile, so the unlocked first check in getSongQueue never sees a half-built instance
   * published by another thread.
   */
  private volatile SongQueue songQueue;

  private volatile FoldFileDao storeDao;

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    // song_queue is the only table the tracker watches; there are no shadow tables or views to
    // map.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[] { "song_queue" });
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    RoomOpenHelper _roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
          @Override
          public void onOpen(@NonNull SupportSQLiteDatabase db) {
            // mDatabase is set before the tracker is initialised on this connection, so the
            // callbacks run only once the database is open and tracked.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null)
              for (RoomDatabase.Callback callback : callbacks)
                callback.onOpen(db);
          }

          @Override
          public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {}

          @Override
          public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
          }

          @Override
          @NonNull
          public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
            // Each Column must mirror createAllTables: TableInfo.equals compares it with the table on disk.
            HashMap<String, TableInfo.Column> _columns = new HashMap<>(11);
            // The arguments are name, type, not-null, primary-key position and default. audio_id
            // is the only column at position 1; the rest are 0.
            _columns.put("audio_id", new TableInfo.Column("audio_id", "INTEGER", true, 1, null, 1));
            _columns.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, null, 1));
            _columns.put("album", new TableInfo.Column("album", "TEXT", true, 0, null, 1));
            _columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            _columns.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, 1));
            _columns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
            _columns.put("has_album_icon", new TableInfo.Column("has_album_icon", "INTEGER", true, 0, null, 1));
            _columns.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
            _columns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
            _columns.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, 1));
            _columns.put("added", new TableInfo.Column("added", "INTEGER", true, 0, null, 1));
            TableInfo _info = new TableInfo("song_queue", _columns, new HashSet<>(0), new HashSet<>(0));
            TableInfo _existing = TableInfo.read(db, "song_queue");
            // TableInfo.equals compares columns, foreign keys and indices. A false result carries
            // both descriptions, so the failed open shows what differs.
            if (!_info.equals(_existing))
              return new RoomOpenHelper.ValidationResult(false, "song_queue(app.music.MusicItem).\n Expected:\n" + _info + "\n Found:\n" + _existing);
            return new RoomOpenHelper.ValidationResult(true, null);
          }

          @Override
          public void createAllTables(@NonNull SupportSQLiteDatabase db) {
            // Every column is NOT NULL, so each value that write binds must be non-null or SQLite
            // rejects the insert with a constraint error.
            db.execSQL("CREATE TABLE IF NOT EXISTS `song_queue` (`audio_id` INTEGER NOT NULL, `album_id` INTEGER NOT NULL, `album` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `duration` INTEGER NOT NULL, `has_album_icon` INTEGER NOT NULL, `path` TEXT NOT NULL, `url` TEXT NOT NULL, `add_time` INTEGER NOT NULL, `added` INTEGER NOT NULL, PRIMARY KEY(`audio_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The replace keeps a single master row however often the tables are created.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
          }

          @Override
          public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `song_queue`");
            List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null)
              for (RoomDatabase.Callback callback : callbacks)
                callback.onDestructiveMigration(db);
          }

          @Override
          public void onCreate(@NonNull SupportSQLiteDatabase db) {
            List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null)
              for (RoomDatabase.Callback callback : callbacks)
                callback.onCreate(db);
          }
        }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name comes from the builder's configuration; a null name gives an in-memory
    // database.
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_roomOpenHelper).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries. The delete commits
    // only if setTransactionSuccessful is reached; otherwise endTransaction in the finally block
    // rolls it back.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `song_queue`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations, specs or type converters are declared; SongQueueImpl maps every column
    // to a primitive or a string by hand.
    return new ArrayList<>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return new HashMap<>();
  }

  @Override
  @NonNull
  public FoldFileDao getStoreDao() {
    // Fast path without the lock; the second check inside the lock lets only one of two racing
    // threads create the instance. The DAO overrides nothing.
    if (this.storeDao != null)
      return this.storeDao;
    synchronized (this) {
      if (this.storeDao == null)
        this.storeDao = new FoldFileDao() {};
      return this.storeDao;
    }
  }

  @Override
  @NonNull
  public SongQueue getSongQueue() {
    if (this.songQueue != null)
      return this.songQueue;
    synchronized (this) {
      if (this.songQueue == null)
        this.songQueue = new SongQueueImpl();
      return this.songQueue;
    }
  }

  /** The song_queue table as a SongQueue: adding a song already there replaces its row. */
  private final class SongQueueImpl implements SongQueue {
    /**
     * The column order here must match the bind order in write. A row with the same audio_id is
     * deleted and the new one inserted, so its add_time and added take the incoming values.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO `song_queue` (`audio_id`,`album_id`,`album`,`title`,`artist`,`duration`,`has_album_icon`,`path`,`url`,`add_time`,`added`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";

    @NonNull
    @Override
    public List<MusicItem> getSongs() {
      List<MusicItem> songs = new ArrayList<>();
      // Newest add_time first. Try-with-resources closes the cursor even when
      // getColumnIndexOrThrow throws for an absent column.
      try (Cursor c = getOpenHelper().getWritableDatabase().query("SELECT * FROM `song_queue` ORDER BY `add_time` DESC")) {
        while (c.moveToNext()) {
          // Flags stored as 0/1 come back through != 0 (has_album_icon 1 gives true). The last
          // argument is always false because no column stores it.
          songs.add(new MusicItem(
              c.getLong(c.getColumnIndexOrThrow("audio_id")),
              c.getLong(c.getColumnIndexOrThrow("album_id")),
              c.getString(c.getColumnIndexOrThrow("album")),
              c.getString(c.getColumnIndexOrThrow("title")),
              c.getString(c.getColumnIndexOrThrow("artist")),
              c.getInt(c.getColumnIndexOrThrow("duration")),
              c.getInt(c.getColumnIndexOrThrow("has_album_icon")) != 0,
              c.getString(c.getColumnIndexOrThrow("path")),
              c.getString(c.getColumnIndexOrThrow("url")),
              c.getLong(c.getColumnIndexOrThrow("add_time")),
              c.getInt(c.getColumnIndexOrThrow("added")) != 0,
              false));
        }
      }
      return songs;
    }

    @Override
    public void addSong(@NonNull MusicItem song) {
      write(song);
    }

    /**
     * Same as addSong: rows are keyed by audio_id, so there is no position to insert at.
     */
    @Override
    public void insertSong(@NonNull MusicItem song) {
      write(song);
    }

    @Override
    public void removeSong(@NonNull MusicItem song) {
      // Matches on audio_id alone, so the song's other fields are ignored; an id not in the table
      // deletes nothing.
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `song_queue` WHERE `audio_id` = ?", new Object[] { song.getAudioId() });
    }

    @Override
    public void addSongs(@NonNull List<MusicItem> songs) {
      SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
      // The whole batch runs in one transaction, so if any insert throws, endTransaction rolls all
      // of it back. A list with the same audio_id twice keeps the later song.
      db.beginTransaction();
      try {
        for (MusicItem song : songs) write(song);
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    }

    /** The queue becomes these songs. */
    @Override
    public void setSongs(@NonNull List<MusicItem> songs) {
      SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
      db.beginTransaction();
      try {
        // Clearing and refilling share one transaction, so a failed insert restores the old queue;
        // an empty list leaves the queue empty.
        db.execSQL("DELETE FROM `song_queue`");
        for (MusicItem song : songs) write(song);
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    }

    private void write(MusicItem song) {
      // Booleans are bound as 1 or 0 to fit the INTEGER columns.
      getOpenHelper().getWritableDatabase().execSQL(INSERT, new Object[] {
          song.getAudioId(), song.getAlbumId(), song.getAlbum(), song.getTitle(), song.getArtist(), song.getDuration(),
          song.getHasAlbumIcon() ? 1 : 0, song.getPath(), song.getUrl(), song.getAddTime(), song.getAdded() ? 1 : 0 });
    }
  }
}
