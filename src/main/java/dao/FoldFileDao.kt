package dao

import androidx.room.Dao

/**
 * The app database's store DAO (AppDatabase.storeDao). No caller in the tree queries it, so it
 * declares no queries.
 */
@Dao
interface FoldFileDao
