/*
 * Implements the Room database behind three tables, session_table, message_table and
 * del_session_table, at schema version 11. createOpenHelper hands Room a delegate that creates,
 * drops and checks those tables and forwards open, create and destructive-migration events to the
 * registered callbacks. createInvalidationTracker names the same three tables, so observers of
 * query results hear about writes to them. The DAO getters build each DAO lazily, once per
 * database instance, and pass it this database. clearAllTables empties all three tables in one
 * transaction, then checkpoints and vacuums the file.
 */
package com.lanlatix.weparty.message.datasource;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.message.dao.Marker;
import app.message.dao.MessageDao;
import app.message.dao.MessageDaoConverters;
import app.message.dao.MessageDaoImpl;
import app.message.dao.SessionDao;
import app.message.dao.SessionDaoImpl;

public final class MessageDatabase_Impl extends MessageDatabase {
  /**
   * Volatile so that a DAO assigned inside the synchronized block in getSessionDao is seen fully
   * built by threads that read it on the lock-free fast path.
   */
  private volatile SessionDao sessionDao;
  
  /**
   * Cached by getMessageDao under the same volatile double-checked pattern as sessionDao.
   */
  private volatile MessageDao messageDao;
  
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are mapped, so only the three table names listed below are
    // tracked; a new entity table must be added to that array or its observers will not be
    // notified of writes.
    HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[] { "session_table", "message_table", "del_session_table" });
  }
  
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 11 is the schema version, and the first hash must equal the identity_hash row written in
    // createAllTables.
    RoomOpenHelper _roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
          @Override
          public void onOpen(@NonNull SupportSQLiteDatabase db) {
            // The database is stored before the tracker is initialised and before callbacks run,
            // so every onOpen callback sees a fully set-up instance.
            MessageDatabase_Impl.this.mDatabase = db;
            MessageDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> callbacks = MessageDatabase_Impl.this.mCallbacks;
            if (callbacks != null)
              for (RoomDatabase.Callback callback : callbacks)
                callback.onOpen(db);  
          }
          
          @Override
          public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {}
          
          @Override
          public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            // Runs before any migration step; with no shadow tables mapped above, there are no
            // sync triggers of this schema's own to drop.
            DBUtil.dropFtsSyncTriggers(db);
          }
          
          @Override
          @NonNull
          public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
            // Builds the expected shape of each table and compares it with TableInfo.read on the
            // file; the first mismatch returns a failure holding both descriptions, and later
            // tables are not checked.
            HashMap<String, TableInfo.Column> _columnsSessionTable = new HashMap<>(10);
            // The fourth argument is the column's position in the primary key: 1 for session_id,
            // and 0 for columns outside the key.
            _columnsSessionTable.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 1, null, 1));
            _columnsSessionTable.put("from_uid", new TableInfo.Column("from_uid", "INTEGER", true, 0, null, 1));
            _columnsSessionTable.put("uids", new TableInfo.Column("uids", "TEXT", true, 0, null, 1));
            _columnsSessionTable.put("read_offset_msg_id", new TableInfo.Column("read_offset_msg_id", "INTEGER", true, 0, null, 1));
            // The expected default "0" has to match the DEFAULT 0 in the CREATE statement in
            // createAllTables, or validation fails on a freshly created file.
            _columnsSessionTable.put("official_1v1_read_offset_msg_id", new TableInfo.Column("official_1v1_read_offset_msg_id", "INTEGER", true, 0, "0", 1));
            _columnsSessionTable.put("latest_msg_info", new TableInfo.Column("latest_msg_info", "TEXT", false, 0, null, 1));
            _columnsSessionTable.put("latest_msg_time", new TableInfo.Column("latest_msg_time", "INTEGER", true, 0, null, 1));
            _columnsSessionTable.put("user_info", new TableInfo.Column("user_info", "TEXT", false, 0, null, 1));
            // family_id is expected as nullable, matching its INTEGER column without NOT NULL in
            // the CREATE statement.
            _columnsSessionTable.put("family_id", new TableInfo.Column("family_id", "INTEGER", false, 0, null, 1));
            _columnsSessionTable.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysSessionTable = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesSessionTable = new HashSet<>(0);
            TableInfo _infoSessionTable = new TableInfo("session_table", _columnsSessionTable, _foreignKeysSessionTable, _indicesSessionTable);
            TableInfo _existingSessionTable = TableInfo.read(db, "session_table");
            if (!_infoSessionTable.equals(_existingSessionTable))
              return new RoomOpenHelper.ValidationResult(false, "session_table(com.lanlatix.weparty.message.datasource.entity.SessionEntity).\n Expected:\n" + _infoSessionTable + "\n Found:\n" + _existingSessionTable); 
            HashMap<String, TableInfo.Column> _columnsMessageTable = new HashMap<>(8);
            _columnsMessageTable.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, 1));
            _columnsMessageTable.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
            _columnsMessageTable.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, 1));
            _columnsMessageTable.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 0, null, 1));
            _columnsMessageTable.put("official_1v1_msg_id", new TableInfo.Column("official_1v1_msg_id", "INTEGER", true, 0, null, 1));
            _columnsMessageTable.put("msg_body", new TableInfo.Column("msg_body", "TEXT", true, 0, null, 1));
            _columnsMessageTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
            _columnsMessageTable.put("sender", new TableInfo.Column("sender", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysMessageTable = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesMessageTable = new HashSet<>(1);
            // The existing index must match in name, uniqueness, column list and sort order, or
            // message_table fails validation.
            _indicesMessageTable.add(new TableInfo.Index("index_message_table_uid_session_id_msg_id_official_1v1_msg_id", true, Arrays.asList(new String[] { "uid", "session_id", "msg_id", "official_1v1_msg_id" }), Arrays.asList(new String[] { "ASC", "ASC", "ASC", "ASC" })));
            TableInfo _infoMessageTable = new TableInfo("message_table", _columnsMessageTable, _foreignKeysMessageTable, _indicesMessageTable);
            TableInfo _existingMessageTable = TableInfo.read(db, "message_table");
            if (!_infoMessageTable.equals(_existingMessageTable))
              return new RoomOpenHelper.ValidationResult(false, "message_table(com.lanlatix.weparty.message.datasource.entity.MessageEntity).\n Expected:\n" + _infoMessageTable + "\n Found:\n" + _existingMessageTable); 
            HashMap<String, TableInfo.Column> _columnsDelSessionTable = new HashMap<>(2);
            _columnsDelSessionTable.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 1, null, 1));
            _columnsDelSessionTable.put("latest_msg_id", new TableInfo.Column("latest_msg_id", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysDelSessionTable = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesDelSessionTable = new HashSet<>(0);
            TableInfo _infoDelSessionTable = new TableInfo("del_session_table", _columnsDelSessionTable, _foreignKeysDelSessionTable, _indicesDelSessionTable);
            TableInfo _existingDelSessionTable = TableInfo.read(db, "del_session_table");
            if (!_infoDelSessionTable.equals(_existingDelSessionTable))
              return new RoomOpenHelper.ValidationResult(false, "del_session_table(com.lanlatix.weparty.message.datasource.entity.DelSessionEntity).\n Expected:\n" + _infoDelSessionTable + "\n Found:\n" + _existingDelSessionTable); 
            // Reached only when all three tables match their expected descriptions.
            return new RoomOpenHelper.ValidationResult(true, null);
          }
          
          @Override
          public void createAllTables(@NonNull SupportSQLiteDatabase db) {
            // Every column, type, nullability and default here must agree with the session_table
            // map in onValidateSchema.
            db.execSQL("CREATE TABLE IF NOT EXISTS `session_table` (`session_id` TEXT NOT NULL, `from_uid` INTEGER NOT NULL, `uids` TEXT NOT NULL, `read_offset_msg_id` INTEGER NOT NULL, `official_1v1_read_offset_msg_id` INTEGER NOT NULL DEFAULT 0, `latest_msg_info` TEXT, `latest_msg_time` INTEGER NOT NULL, `user_info` TEXT, `family_id` INTEGER, `hidden` INTEGER NOT NULL, PRIMARY KEY(`session_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`primaryKey` TEXT NOT NULL, `uid` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `msg_id` INTEGER NOT NULL, `official_1v1_msg_id` INTEGER NOT NULL, `msg_body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sender` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))");
            // Rejects a second message row with the same uid, session_id, msg_id and
            // official_1v1_msg_id, even when its primaryKey differs.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_table_uid_session_id_msg_id_official_1v1_msg_id` ON `message_table` (`uid`, `session_id`, `msg_id`, `official_1v1_msg_id`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `del_session_table` (`session_id` TEXT NOT NULL, `latest_msg_id` INTEGER NOT NULL, PRIMARY KEY(`session_id`))");
            // Stores the identity hash that Room compares with the delegate's hash when the file
            // is opened again.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79d7d08df6ad253cc2efcbc2bf59f2a6')");
          }
          
          @Override
          public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
            // Drops the three tables and then tells every callback that a destructive migration
            // happened.
            db.execSQL("DROP TABLE IF EXISTS `session_table`");
            db.execSQL("DROP TABLE IF EXISTS `message_table`");
            db.execSQL("DROP TABLE IF EXISTS `del_session_table`");
            List<? extends RoomDatabase.Callback> callbacks = MessageDatabase_Impl.this.mCallbacks;
            if (callbacks != null)
              for (RoomDatabase.Callback callback : callbacks)
                callback.onDestructiveMigration(db);  
          }
          
          @Override
          public void onCreate(@NonNull SupportSQLiteDatabase db) {
            // Only forwards the event to callbacks, because the tables are already made by
            // createAllTables.
            List<? extends RoomDatabase.Callback> callbacks = MessageDatabase_Impl.this.mCallbacks;
            if (callbacks != null)
              for (RoomDatabase.Callback callback : callbacks)
                callback.onCreate(db);  
          }
        }, "79d7d08df6ad253cc2efcbc2bf59f2a6", "0bbe3a5319a662358715256b384c8ef7");
    // The database file name and context come straight from the Room configuration, and the open
    // helper built here drives the delegate above.
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_roomOpenHelper).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }
  
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes are committed together, or none of them is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `session_table`");
      _db.execSQL("DELETE FROM `message_table`");
      _db.execSQL("DELETE FROM `del_session_table`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally even if a delete throws. The WAL checkpoint then
      // writes logged pages back into the main file, and VACUUM runs only outside a transaction,
      // because SQLite cannot vacuum inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared, so schema changes rely only on migrations supplied through
    // the configuration.
    return new ArrayList<>();
  }
  
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto migration needs a spec class.
    Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<>();
    return _autoMigrationSpecs;
  }
  
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Maps each DAO class to the type converters it needs, so Room can check that they are
    // available.
    _typeConvertersMap.put(SessionDao.class, SessionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(Marker.class, MessageDaoConverters.getRequiredConverters());
    return _typeConvertersMap;
  }
  
  @Override
  public MessageDao getMessageDao() {
    // Lock-free fast path once the DAO exists. The null check is repeated inside the lock because
    // two threads may both pass the first check, and only one of them may create the instance.
    if (this.messageDao != null)
      return this.messageDao; 
    synchronized (this) {
      if (this.messageDao == null)
        this.messageDao = new MessageDaoImpl(this); 
      return this.messageDao;
    } 
  }
  
  @Override
  public SessionDao getSessionDao() {
    // Same double-checked creation as getMessageDao, giving one SessionDaoImpl per database
    // instance.
    if (this.sessionDao != null)
      return this.sessionDao; 
    synchronized (this) {
      if (this.sessionDao == null)
        this.sessionDao = new SessionDaoImpl(this); 
      return this.sessionDao;
    } 
  }
}
