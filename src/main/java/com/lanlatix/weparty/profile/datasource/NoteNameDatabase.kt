/*
 * Room database exposing a NoteNameRepository DAO through one lazily built shared instance.
 */
package com.lanlatix.weparty.profile.datasource

import androidx.room.Room
import androidx.room.RoomDatabase
import app.notename.dao.NoteNameRepository
import com.lanlatix.weparty.App

abstract class NoteNameDatabase : RoomDatabase() {
    abstract fun noteNameDao(): NoteNameRepository

    companion object {

        /**
         * Built on first access from App.instance, which must exist by then; destructive migration
         * drops stored notes.
         */
        val db: NoteNameDatabase by lazy {
            Room.databaseBuilder(
                App.instance.applicationContext,
                NoteNameDatabase::class.java,
                "weparty_note_name_db"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
