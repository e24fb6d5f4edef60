/*
 * Room migrations that step the message database from schema version 6 to 11. Each one runs raw
 * SQL in migrate. Room chains migrations whose versions connect, so an upgrade from 6 to 11 runs
 * all five in order. Every step must leave the tables matching the entities at its target version.
 * Two steps add columns and keep the data, two drop and rebuild both tables, and the last clears
 * message_table before it swaps the unique index.
 */
package migration

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

val MIGRATION_6_7 = object : Migration(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite needs a DEFAULT to add a NOT NULL column to existing rows, and 0 matches the
        // entity's defaultValue.
        database.execSQL("ALTER TABLE session_table ADD COLUMN official_1v1_read_offset_msg_id INTEGER NOT NULL DEFAULT 0")
    }
}

val MIGRATION_7_8 = object : Migration(7, 8) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping both tables throws away every stored session and message. The CREATE statements
        // below then rebuild them empty.
        database.execSQL("DROP TABLE session_table")
        database.execSQL("DROP TABLE message_table")
        // This session schema has no user_info or family_id columns; MIGRATION_8_9 recreates the
        // table with them.
        val SQL_CREATE_SESSION = "CREATE TABLE IF NOT EXISTS `session_table` (`session_id` TEXT NOT NULL, `from_uid` INTEGER NOT NULL, `uids` TEXT NOT NULL, `read_offset_msg_id` INTEGER NOT NULL, `official_1v1_read_offset_msg_id` INTEGER NOT NULL DEFAULT 0, `latest_msg_info` TEXT, `latest_msg_time` INTEGER NOT NULL, PRIMARY KEY(`session_id`))"
        database.execSQL(SQL_CREATE_SESSION)
        val SQL_CREATE_MESSAGE = "CREATE TABLE IF NOT EXISTS `message_table` (`primaryKey` TEXT NOT NULL, `session_id` TEXT NOT NULL, `msg_id` INTEGER NOT NULL, `official_1v1_msg_id` INTEGER NOT NULL, `msg_body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sender` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))"
        database.execSQL(SQL_CREATE_MESSAGE)
        // The name follows Room's index_<table>_<columns> pattern, which Room compares when it
        // validates the schema.
        val SQL_CREATE_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS `index_message_table_session_id_msg_id_official_1v1_msg_id` ON `message_table` (`session_id`, `msg_id`, `official_1v1_msg_id`)"
        database.execSQL(SQL_CREATE_INDEX)
    }
}

val MIGRATION_8_9 = object : Migration(8, 9) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE session_table")
        database.execSQL("DROP TABLE message_table")
        // Same as version 8, plus the nullable user_info TEXT and family_id INTEGER columns.
        // message_table and its index are rebuilt unchanged.
        val SQL_CREATE_SESSION = "CREATE TABLE IF NOT EXISTS `session_table` (`session_id` TEXT NOT NULL, `from_uid` INTEGER NOT NULL, `uids` TEXT NOT NULL, `read_offset_msg_id` INTEGER NOT NULL, `official_1v1_read_offset_msg_id` INTEGER NOT NULL DEFAULT 0, `latest_msg_info` TEXT, `latest_msg_time` INTEGER NOT NULL, `user_info` TEXT, `family_id` INTEGER, PRIMARY KEY(`session_id`))"
        database.execSQL(SQL_CREATE_SESSION)
        val SQL_CREATE_MESSAGE = "CREATE TABLE IF NOT EXISTS `message_table` (`primaryKey` TEXT NOT NULL, `session_id` TEXT NOT NULL, `msg_id` INTEGER NOT NULL, `official_1v1_msg_id` INTEGER NOT NULL, `msg_body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sender` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))"
        database.execSQL(SQL_CREATE_MESSAGE)
        val SQL_CREATE_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS `index_message_table_session_id_msg_id_official_1v1_msg_id` ON `message_table` (`session_id`, `msg_id`, `official_1v1_msg_id`)"
        database.execSQL(SQL_CREATE_INDEX)
    }
}

val MIGRATION_9_10 = object : Migration(9, 10) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Existing sessions read as hidden = 0 after the upgrade.
        db.execSQL("ALTER TABLE `session_table` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
    }
}

val MIGRATION_10_11 = object : Migration(10, 11) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Clearing the table first leaves no row holding the uid of 0 that the next ALTER would
        // give existing rows.
        db.execSQL("DELETE FROM message_table")
        db.execSQL("ALTER TABLE message_table ADD COLUMN uid INTEGER NOT NULL DEFAULT 0")
        db.execSQL("DROP INDEX IF EXISTS index_message_table_session_id_msg_id_official_1v1_msg_id")
        // The new index starts with uid, matching MessageEntity's index, so the same session and
        // message ids can be stored once for each uid.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_message_table_uid_session_id_msg_id_official_1v1_msg_id ON message_table (uid, session_id, msg_id, official_1v1_msg_id)")
    }
}
