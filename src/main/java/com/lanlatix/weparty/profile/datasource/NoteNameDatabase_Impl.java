/*
 * Room database implementation for a single table of note names, each row keyed by a text id and
 * holding two integer uids and the note text. The nested delegate is passed to RoomOpenHelper in
 * createOpenHelper, which calls it to create, drop, open, migrate and validate the schema. onOpen
 * stores the live connection and starts invalidation tracking for the one table. clearAllTables
 * empties the table inside a transaction, then checkpoints and vacuums. The DAO is built lazily,
 * at most once per database instance, and shared after that.
 */
package com.lanlatix.weparty.profile.datasource;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.notename.dao.NoteNameDaoImpl;
import app.notename.dao.NoteNameRepository;

public final class NoteNameDatabase_Impl extends NoteNameDatabase {
    /**
     * Volatile so that the double-checked lazy initialisation in noteNameDao makes the fully
     * constructed DAO visible to other threads.
     */
    public volatile NoteNameRepository noteNameDaoInstance;

    /** Creates, drops, opens and validates the note name schema for the open helper. */
    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        /**
         * The version is handed to RoomOpenHelper.Delegate; createOpenHelper passes 1.
         */
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(@NonNull SupportSQLiteDatabase database) {
            // note_name_id is the sole primary key and all four columns are NOT NULL, which must
            // match the columns checked in onValidateSchema or validation fails.
            database.execSQL("CREATE TABLE IF NOT EXISTS `note_name_table` (`note_name_id` TEXT NOT NULL, `my_uid` INTEGER NOT NULL, `peer_uid` INTEGER NOT NULL, `note_name` TEXT NOT NULL, PRIMARY KEY(`note_name_id`))");
            // RoomOpenHelper compares the identity hash stored here with the one passed in
            // createOpenHelper, so the hash literal here and in createOpenHelper must stay
            // identical.
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3da090361ebfd91d714fcd9036a7e820')");
        }

        @Override
        public void dropAllTables(@NonNull SupportSQLiteDatabase database) {
            // Only the data table is dropped; registered callbacks are then told a destructive
            // migration happened.
            database.execSQL("DROP TABLE IF EXISTS `note_name_table`");
            if (mCallbacks != null) {
                for (int v = 0; v < mCallbacks.size(); v++) {
                    mCallbacks.get(v).onDestructiveMigration(database);
                }
            }
        }

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase database) {
            if (mCallbacks != null) {
                for (int v = 0; v < mCallbacks.size(); v++) {
                    mCallbacks.get(v).onCreate(database);
                }
            }
        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase database) {
            // The connection is stored before the invalidation tracker is initialised on it and
            // before user callbacks run, so callbacks see a ready database.
            mDatabase = database;
            internalInitInvalidationTracker(database);
            if (mCallbacks != null) {
                for (int v = 0; v < mCallbacks.size(); v++) {
                    mCallbacks.get(v).onOpen(database);
                }
            }
        }

        @Override
        public void onPreMigrate(@NonNull SupportSQLiteDatabase database) {
            DBUtil.dropFtsSyncTriggers(database);
        }

        @Override
        public void onPostMigrate(@NonNull SupportSQLiteDatabase database) {
        }

        @Override
        @NonNull
        public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
            // Each column gives name, affinity, not-null flag, primary key position (1 for the id,
            // 0 for the rest), no default, and a created-from value of 1.
            HashMap<String, TableInfo.Column> hashMap = new HashMap<>(4);
            hashMap.put("note_name_id", new TableInfo.Column("note_name_id", "TEXT", true, 1, null, 1));
            hashMap.put("my_uid", new TableInfo.Column("my_uid", "INTEGER", true, 0, null, 1));
            hashMap.put("peer_uid", new TableInfo.Column("peer_uid", "INTEGER", true, 0, null, 1));
            hashMap.put("note_name", new TableInfo.Column("note_name", "TEXT", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
            HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
            TableInfo tableInfo = new TableInfo("note_name_table", hashMap, hashSet, hashSet2);
            // The table as it exists on disk is read back; any difference in columns, foreign keys
            // or indices fails validation with both descriptions in the message.
            TableInfo tableInfo2 = TableInfo.read(database, "note_name_table");
            if (!tableInfo.equals(tableInfo2)) {
                return new RoomOpenHelper.ValidationResult(false, "note_name_table(com.lanlatix.weparty.profile.datasource.entity.NoteNameEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // Only note_name_table is observed, with no shadow tables or view mappings.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "note_name_table");
    }

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration dataResource) {
        RoomOpenHelper roomDatabase = new RoomOpenHelper(dataResource, new OpenHelperDelegate(1), "3da090361ebfd91d714fcd9036a7e820", "dc49737d01d6f61a8f8ff5553de69166");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(dataResource.context).name(dataResource.name).callback(roomDatabase).build();
        return dataResource.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public void clearAllTables() {
        // Blocking disk work, so calling this on the main thread is rejected.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `note_name_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint and VACUUM run after the transaction ends; VACUUM is skipped if a
            // caller's outer transaction is still open, since SQLite refuses VACUUM inside a
            // transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap<>();
        // Maps the DAO interface to the type converters its implementation needs, so Room can
        // check they were supplied.
        hashMap.put(NoteNameRepository.class, NoteNameDaoImpl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public NoteNameRepository noteNameDao() {
        // Lock-free fast path; the second null check under the lock stops two threads from each
        // creating a DAO.
        if (this.noteNameDaoInstance != null) {
            return this.noteNameDaoInstance;
        }
        synchronized (this) {
            if (this.noteNameDaoInstance == null) {
                this.noteNameDaoInstance = new NoteNameDaoImpl(this);
            }
        }
        return this.noteNameDaoInstance;
    }
}
