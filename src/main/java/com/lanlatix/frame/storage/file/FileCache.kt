/*
 * Adds cache lookup, local-path resolution under a CacheSubDir and deletion by URL to FileLoader;
 * resolvePath and deleteFile are marked for worker threads.
 */
package com.lanlatix.frame.storage.file

import androidx.annotation.WorkerThread

interface FileCache: FileLoader {
    fun isCached(url: String): Boolean

    @WorkerThread
    fun resolvePath(url: String, cacheSubDir: CacheSubDir): String?

    @WorkerThread
    fun deleteFile(url: String): Boolean
}
