/*
 * Supplies SharedPreferences for a given name and mode, given a default instance, and also a
 * FileStore.
 */
package com.lanlatix.frame.storage

import android.content.SharedPreferences
import com.lanlatix.frame.storage.file.FileStore

interface StorageProvider {
    fun getPrefs(name: String, mode: Int, default: SharedPreferences): SharedPreferences
    val fileStorage: FileStore
}
