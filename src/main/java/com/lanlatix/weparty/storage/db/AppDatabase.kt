/*
 * Abstract Room database that exposes storeDao and songQueue for a concrete subclass to implement.
 */
package com.lanlatix.weparty.storage.db

import androidx.room.RoomDatabase
import app.music.queue.SongQueue
import dao.FoldFileDao

abstract class AppDatabase : RoomDatabase() {
    abstract val storeDao: FoldFileDao

    abstract val songQueue: SongQueue
}
