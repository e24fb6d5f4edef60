package com.lanlatix.weparty.storage.db

import androidx.room.RoomDatabase
import dao.FoldFileDao

abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the implementation of this abstract property.
     */
    abstract val storeDao: FoldFileDao
}
