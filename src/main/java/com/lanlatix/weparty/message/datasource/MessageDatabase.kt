/*
 * Room database for message and session storage, kept as one process-wide instance that is built
 * on the first getDatabase call.
 */
package com.lanlatix.weparty.message.datasource

import androidx.room.Room
import androidx.room.RoomDatabase
import app.message.dao.MessageDao
import app.message.dao.SessionDao
import com.lanlatix.weparty.App
import migration.MIGRATION_10_11
import migration.MIGRATION_6_7
import migration.MIGRATION_7_8
import migration.MIGRATION_8_9
import migration.MIGRATION_9_10

abstract class MessageDatabase : RoomDatabase() {
    abstract fun getMessageDao(): MessageDao
    abstract fun getSessionDao(): SessionDao

    companion object {
        /**
         * Kotlin's lazy with an initializer uses synchronized mode, so concurrent first calls
         * still build the database only once.
         */
        private val dbLazy = lazy(DbInitializer)

        fun getDatabase() = dbLazy.value

        private object DbInitializer : Function0<MessageDatabase> {
            override fun invoke(): MessageDatabase {
                // Needs App.instance to be set before the first access; upgrades run through the
                // listed migrations, and since no destructive fallback is set, a missing step
                // makes Room fail on open. Main-thread queries are permitted, so DAO calls may
                // block the UI thread.
                return Room.databaseBuilder(
                    App.instance.applicationContext,
                    MessageDatabase::class.java,
                    "weparty_message-db"
                ).addMigrations(
                    MIGRATION_6_7,
                    MIGRATION_7_8,
                    MIGRATION_8_9,
                    MIGRATION_9_10,
                    MIGRATION_10_11
                ).allowMainThreadQueries().build()
            }
        }
    }
}
