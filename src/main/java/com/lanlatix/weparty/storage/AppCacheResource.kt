package com.lanlatix.weparty.storage

import com.lanlatix.frame.storage.file.CacheSubDir
import java.io.File

/**
 * The app's cache folders: each resource kind keeps its unpacked files in its own folder, one sub
 * folder per item (an emotion package or a skin by "id_version").
 */
enum class AppCacheResource(val dirName: String) {
    SKIN("skin"),
    Emotion("emotion");

    fun getCacheSubDir(name: String): CacheSubDir = object : CacheSubDir {
        override val subDirName: String = dirName + File.separator + name
    }
}
