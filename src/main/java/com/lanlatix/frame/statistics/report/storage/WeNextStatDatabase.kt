/*
 * Room database for statistics, which exposes its data through StatDao.
 */
package com.lanlatix.frame.statistics.report.storage

import androidx.room.RoomDatabase
import app.stat.StatDao

abstract class WeNextStatDatabase : RoomDatabase() {
    abstract fun statDao(): StatDao
}
