/*
 * Builds the SQLite open helper that creates, checks and migrates a single table, wenext_stat, and
 * hands out one shared StatDao over it. createOpenHelper wraps a RoomOpenHelper.Delegate in the
 * SupportSQLite configuration. When the file is opened, the delegate stores the database and
 * starts the invalidation tracker before it runs the registered callbacks. clearAllTables and the
 * DAO both work through the open helper that this class returns.
 */
package com.lanlatix.frame.statistics.report.storage;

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

import app.stat.StatDao;

/**
 * Implementation of WeNextStatDatabase for schema version 1, kept by hand like AppDatabase_Impl (the
 * build runs no Room processor). One table, wenext_stat: the events waiting to be sent, one row per
 * event with its JSON in data, keyed by an id the database assigns in insertion order.
 */
public final class WeNextStatDatabase_Impl extends WeNextStatDatabase {
  /**
   * Written into room_master_table when the tables are created, and passed to RoomOpenHelper as
   * both the identity and the legacy hash. Room compares it with the stored value on open, so it
   * must change whenever the schema in createAllTables and onValidateSchema changes.
   */
  private static final String IDENTITY_HASH = "8e2a4c6f1b3d5e7a9c0b2d4f6e8a1c3b";

  /**
   * Volatile so that the unlocked first check in statDao sees an instance that another thread has
   * fully built.
   */
  private volatile StatDao statDao;

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    // Only wenext_stat is observed, and there are no FTS shadow tables or views, hence the two
    // empty maps.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[] { "wenext_stat" });
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Delegate(1) is the schema version: a file on disk with another version goes through the
    // migrations in config.
    RoomOpenHelper _roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
          @Override
          public void onOpen(@NonNull SupportSQLiteDatabase db) {
            // mDatabase is set before the tracker is initialised and before the callbacks run,
            // because both may query through it.
            WeNextStatDatabase_Impl.this.mDatabase = db;
            WeNextStatDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> callbacks = WeNextStatDatabase_Impl.this.mCallbacks;
            if (callbacks != null)
              for (RoomDatabase.Callback callback : callbacks)
                callback.onOpen(db);
          }

          @Override
          public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {}

          @Override
          public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            // Drops Room's FTS sync triggers before a migration alters tables.
            DBUtil.dropFtsSyncTriggers(db);
          }

          @Override
          @NonNull
          public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
            // Each Column must mirror createAllTables: TableInfo.equals compares it with the table on disk.
            HashMap<String, TableInfo.Column> _columns = new HashMap<>(2);
            // Arguments are name, type affinity, not-null, primary-key position (1 means the first
            // key column), no default value, and 1 for a column taken from the entity.
            _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columns.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
            TableInfo _info = new TableInfo("wenext_stat", _columns, new HashSet<>(0), new HashSet<>(0));
            TableInfo _existing = TableInfo.read(db, "wenext_stat");
            // An invalid result makes RoomOpenHelper fail the open with this Expected/Found
            // message.
            if (!_info.equals(_existing))
              return new RoomOpenHelper.ValidationResult(false, "wenext_stat(app.stat.WeNextStatData).\n Expected:\n" + _info + "\n Found:\n" + _existing);
            return new RoomOpenHelper.ValidationResult(true, null);
          }

          @Override
          public void createAllTables(@NonNull SupportSQLiteDatabase db) {
            // AUTOINCREMENT keeps ids rising and never reuses them, even after rows are deleted,
            // so id order stays insertion order.
            db.execSQL("CREATE TABLE IF NOT EXISTS `wenext_stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // 42 is the fixed row id under which Room keeps the hash, and INSERT OR REPLACE keeps
            // that single row current.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
          }

          @Override
          public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
            // Only the data table is dropped during a destructive migration, and the callbacks are
            // then told about it.
            db.execSQL("DROP TABLE IF EXISTS `wenext_stat`");
            List<? extends RoomDatabase.Callback> callbacks = WeNextStatDatabase_Impl.this.mCallbacks;
            if (callbacks != null)
              for (RoomDatabase.Callback callback : callbacks)
                callback.onDestructiveMigration(db);
          }

          @Override
          public void onCreate(@NonNull SupportSQLiteDatabase db) {
            List<? extends RoomDatabase.Callback> callbacks = WeNextStatDatabase_Impl.this.mCallbacks;
            if (callbacks != null)
              for (RoomDatabase.Callback callback : callbacks)
                callback.onCreate(db);
          }
        }, IDENTITY_HASH, IDENTITY_HASH);
    // The Room open helper becomes the SQLite callback, so the delegate methods above run when the
    // file named config.name is created, upgraded or opened.
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_roomOpenHelper).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE keeps the table and its AUTOINCREMENT counter, so ids carry on from where they were
      // after clearing.
      _db.execSQL("DELETE FROM `wenext_stat`");
      super.setTransactionSuccessful();
    } finally {
      // Without setTransactionSuccessful having run, ending the transaction rolls the delete back.
      super.endTransaction();
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations, specs or type converters are needed, so Room gets empty collections
    // here.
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
  public StatDao statDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // synchronized re-check makes concurrent first callers share one StatDao_Impl.
    if (this.statDao != null)
      return this.statDao;
    synchronized (this) {
      if (this.statDao == null)
        this.statDao = new StatDao_Impl(this);
      return this.statDao;
    }
  }
}
