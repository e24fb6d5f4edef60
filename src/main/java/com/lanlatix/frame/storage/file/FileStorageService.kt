/*
 * A size-bounded file cache that tracks each top-level file or directory under the cache directory
 * as a path, size and last-use time in an access-ordered map, and deletes least recently used
 * entries when the total reaches a limit. request checks the save path and scans the cache
 * directory once through initCache. It then evicts down to 80% of the limit if needed, runs the
 * Fetcher and registers the written path. isCached refreshes an entry's recency on the IO
 * executor, resolvePath unzips into a cache subdirectory through request, and deleteFile drops
 * both the entry and the file. Map and size changes are made under one lock, and a delayed job
 * clears old temp directories once the last recorded clear is over seven days old.
 */
package com.lanlatix.frame.storage.file

import android.os.SystemClock
import android.system.ErrnoException
import android.system.Os
import android.system.StructStatVfs
import app.common.data.AppBaseHolder
import app.common.data.Fetcher
import app.common.data.Result2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.StoragePref
import com.lanlatix.frame.storage.constant.StorageFileUnzipError
import com.lanlatix.frame.storage.constant.StorageFileWriteError
import com.lanlatix.frame.storage.constant.StorageSavePathError
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.frame.util.deleteDir
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.frame.util.isFileExists
import com.lanlatix.frame.util.isFileExistsByPath
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileStorageService(private val config: StorageSpaceSource) : FileStore, FileCache {
    // Access-ordered: the least recently used entities come first
    private val fileSortedMap = LinkedHashMap<String, FileEntity>(0, 0.75f, true)

    /**
     * Sum of the sizes of all entities in fileSortedMap; add and delete keep it in step with the
     * map.
     */
    private var cachedSize = 0L
    /**
     * Starts at the configured total, and initCache may lower it to fit the free disk space.
     */
    private var cacheLimitSize = config.getTotalSpace()

    /**
     * A temp directory unique to this instance, named after its creation time; clearTempUnUsingDir
     * skips only this one.
     */
    private var tempUsingDir =
        StoragePath(System.currentTimeMillis().toString(), getTempDir()).fullPath

    /**
     * Read without the lock in request as a fast path, then checked again under the lock in
     * initCache so the scan runs once.
     */
    private val initialized = AtomicBoolean(false)
    private val lock = Any()

    init {
        if (AppBaseHolder.isDebug) {
            AppBaseHolder.logger.d(TAG_STORAGE_FILE, "tempUsingDir:$tempUsingDir")
        }
        checkClearTempUnUsingDir()
    }

    companion object {
        private const val TAG_STORAGE_FILE = "tag_storage_file"
        /**
         * 7*24*60*60*1000 = 604,800,000, which still fits in an Int.
         */
        private const val CLEAR_TEMP_THROTTLE = 7 * 24 * 60 * 60 * 1000 // 7 days
        private const val CLEAR_TEMP_DELAY_TS = 5 * 60 * 1000L // 5 mints
    }

    override val rootDir: String
        get() = getDownloadDir()

    override fun request(savePath: String, callback: Fetcher): Result2<Any> {
        // Only paths under the cache directory are accepted, so every tracked entity lives where
        // initCache scans.
        if (!savePath.startsWith(getCacheDir())) {
            val error = "$savePath must start with ${getCacheDir()}"
            AppBaseHolder.logger.error(TAG_STORAGE_FILE, error)
            return Result2.Failure(StorageSavePathError(error))
        }
        if (!initialized.get()) {
            initCache()
        }
        synchronized(lock) {
            // With a 1000 MB limit and 1000 MB cached, eviction deletes entries until about 800 MB
            // remains.
            if (cachedSize >= cacheLimitSize) {
                evictToSize((cacheLimitSize * 0.8).toLong())
            }
        }
        // Only IOException becomes StorageFileWriteError; any other exception from the fetcher
        // propagates to the caller.
        return try {
            val result = callback.fetch(savePath)
            AppBaseHolder.logger.d(TAG_STORAGE_FILE, "saveFile, syncWriteToFile, $result")
            when (result) {
                is Result2.Failure -> result
                is Result2.Success -> {
                    // Saving to an already tracked path replaces the old entity, and addFileEntity
                    // subtracts its old size.
                    addFileEntity(createFileEntity(File(savePath)), EntityFrom.SAVE)
                    Result2.Success(result.data ?: Unit)
                }
            }
        } catch (e: IOException) {
            val error = "write to file:$savePath error:$e"
            AppBaseHolder.logger.error(TAG_STORAGE_FILE, error)
            Result2.Failure(StorageFileWriteError(error))
        }
    }

    override fun isCached(filePath: String): Boolean {
        val file = File(filePath)
        if (file.isFileExists()) {
            // The touch runs asynchronously, so this returns true before the entity's recency is
            // updated.
            Dispatcher.ioExecutor().submit {
                modifyFileEntity(file.absolutePath)
            }
            return true
        }
        return false
    }

    override fun resolvePath(zipFilePath: String, targetCacheSubDir: CacheSubDir): String? {
        val targetDir = getCacheSubDirPath(targetCacheSubDir)
        val localFile = getFile(targetDir)
        if (localFile.exists()) {
            localFile.delete()
        }
        // targetDir goes through request, so the path check and eviction apply, and the unzipped
        // directory becomes one entity with its summed size.
        return request(targetDir, UnzipSaveCallback(zipFilePath, targetDir)).also {
            if (it is Result2.Success) {
                AppBaseHolder.logger.d(TAG_STORAGE_FILE, "unzipFile Successfully, targetDir=$targetDir")
            } else {
                AppBaseHolder.logger.error(
                    TAG_STORAGE_FILE,
                    "unzipFile: Failed targetDir=$targetDir, error=${(it as? Result2.Failure)?.error}"
                )
            }
        }.let {
            // Any failure, including a rejected path, yields null instead of the directory.
            if (it is Result2.Failure) null else targetDir
        }
    }

    override fun deleteFile(filePath: String): Boolean {
        synchronized(lock) {
            // Map keys are absolute paths, so a relative filePath finds no entity and cachedSize
            // is left unchanged.
            fileSortedMap.remove(filePath)?.let { cachedSize -= it.size }
            return filePath.deleteIfExists()
        }
    }

    override fun getFile(filePath: String): WeFile {
        return WeFileImpl(filePath) { this }
    }

    /**
     * Recursive walk: size is the total length of all nested files and lastUseTs the newest
     * lastModified among them; an empty or unreadable directory gives 0 to 0.
     */
    private fun calcDirSizeAndLastUseTs(file: File): Pair<Long, Long> {
        var size = 0L
        var lastUseTs = 0L
        file.listFiles()?.forEach {
            if (it.isDirectory) {
                val pair = calcDirSizeAndLastUseTs(it)
                size += pair.first
                lastUseTs = max(lastUseTs, pair.second)
            } else {
                size += it.length()
                lastUseTs = max(lastUseTs, it.lastModified())
            }
        }
        return size to lastUseTs
    }

    private fun checkClearTempUnUsingDir() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - StoragePref.lastClearTempTs > CLEAR_TEMP_THROTTLE) {
            CoroutineScope(Dispatcher.ioDispatcher()).launch {
                // Waits five minutes before deleting, so the clear stays off the startup path.
                delay(CLEAR_TEMP_DELAY_TS)
                clearTempUnUsingDir()
            }
        }
    }

    /**
     * Walks from the least recently used end, collecting entries until their sizes cover the
     * excess. For example, cached 1200 and target 800 give an excess of 400; entries of 150 and
     * 300 are taken (400, 250, then -50), and the rest are skipped. Deleting happens after the
     * walk because removing from the map while iterating its entries would throw.
     */
    private fun evictToSize(targetSize: Long) {
        var tempCacheSize = cachedSize - targetSize
        val tempDeleteList = mutableListOf<FileEntity>()
        fileSortedMap.entries.forEach {
            if (tempCacheSize <= 0) {
                return@forEach
            }
            val fileEntity = it.value
            tempDeleteList.add(fileEntity)
            tempCacheSize -= fileEntity.size
        }
        tempDeleteList.forEach {
            deleteFileEntity(it)
        }
    }

    private fun createFileEntity(file: File): FileEntity {
        return if (file.isDirectory) {
            val sizeAndLastUseTs = calcDirSizeAndLastUseTs(file)
            val size = sizeAndLastUseTs.first
            val lastUseTs = sizeAndLastUseTs.second
            if (AppBaseHolder.isDebug) {
                AppBaseHolder.logger.d(
                    TAG_STORAGE_FILE,
                    "calcDirSizeAndLastUseTs, file:${file.absolutePath}, size:$size, lastUseTs:$lastUseTs"
                )
            }
            FileEntity(file.absolutePath, lastUseTs, size, true)
        } else {
            FileEntity(file.absolutePath, file.lastModified(), file.length(), false)
        }
    }

    /**
     * Deletes everything in the temp directory except this instance's own, then records the time
     * for the seven-day throttle.
     */
    private suspend fun clearTempUnUsingDir() = withContext(Dispatcher.ioDispatcher()) {
        val files = File(getTempDir()).listFiles() ?: return@withContext
        files.forEach {
            if (it.absolutePath != tempUsingDir) {
                if (AppBaseHolder.isDebug) {
                    AppBaseHolder.logger.d(TAG_STORAGE_FILE, "clearTempUnUsingDir, file:${it.absolutePath}")
                }
                it.deleteDir()
            }
        }
        StoragePref.lastClearTempTs = System.currentTimeMillis()
    }

    private fun deleteFileEntity(it: FileEntity) {
        // Reentrant: evictToSize calls this while request already holds the same lock.
        synchronized(lock) {
            val startTime = SystemClock.elapsedRealtime()
            fileSortedMap.remove(it.path)
            cachedSize -= it.size
            File(it.path).deleteDir()
            if (AppBaseHolder.isDebug) {
                AppBaseHolder.logger.d(
                    TAG_STORAGE_FILE,
                    "deleteFileEntity, cachedSize:$cachedSize, entity:$it, cachedSize:$cachedSize, useTime:${SystemClock.elapsedRealtime() - startTime}"
                )
            }
        }
    }

    private fun initCache() {
        synchronized(lock) {
            if (!initialized.get()) {
                initialized.set(true)
            } else {
                return
            }
            // Disk space is read before the scan; a failed read returns zeros, and the limit is
            // then left unchanged.
            val spaceInfo = getStorageSpaceInfo()
            val startTime = SystemClock.elapsedRealtime()
            // Sorting by lastUseTs ascending before inserting puts the oldest entities at the
            // eviction end of the map.
            listFileEntities(File(getCacheDir()))
                .sortedWith(PathComparator())
                .forEach {
                    addFileEntity(it, EntityFrom.INIT)
                }
            if (AppBaseHolder.isDebug) {
                AppBaseHolder.logger.d(
                    TAG_STORAGE_FILE,
                    "init, cacheFileCount:${fileSortedMap.size}, fileSortedMap:$fileSortedMap, useTime:${SystemClock.elapsedRealtime() - startTime}"
                )
            }
            val availableSpace = spaceInfo.availableSpace
            // With a 10 GB total, 2 GB cached and 5 GB free, 5 < 8, so the limit becomes 2 + 4 = 6
            // GB.
            if (availableSpace > 0 && availableSpace < config.getTotalSpace() - cachedSize) {
                cacheLimitSize = cachedSize + (availableSpace * 0.8).toLong()
            }
            if (AppBaseHolder.isDebug) {
                AppBaseHolder.logger.d(
                    TAG_STORAGE_FILE,
                    "init, spaceInfo:$spaceInfo, cachedSize:$cachedSize, cacheLimitSize:$cacheLimitSize, cacheMaxSize:${config.getTotalSpace()}"
                )
            }
        }
    }

    private fun addFileEntity(fileEntity: FileEntity, from: EntityFrom) {
        synchronized(lock) {
            val startTime = SystemClock.elapsedRealtime()
            cachedSize += fileEntity.size
            // put returns the replaced entity, whose size is subtracted so a re-added path is not
            // counted twice.
            fileSortedMap.put(fileEntity.path, fileEntity)?.let { cachedSize -= it.size }
            if (AppBaseHolder.isDebug) {
                val lastEntity = fileSortedMap.values.last()
                AppBaseHolder.logger.d(
                    TAG_STORAGE_FILE,
                    "addFileEntity, from:$from, cachedSize:$cachedSize, entity:$fileEntity, lastEntity:$lastEntity, cachedSize:$cachedSize, useTime:${SystemClock.elapsedRealtime() - startTime}"
                )
            }
        }
    }

    private fun modifyFileEntity(path: String) {
        synchronized(lock) {
            val startTime = System.currentTimeMillis()
            // In an access-ordered map, this get also moves the entry to the most recently used
            // end.
            val fileEntity = fileSortedMap[path]
            fileEntity?.also {
                it.lastUseTs = startTime
            }
            try {
                // The new modification time persists the use, so the next startup scan sorts this
                // entry as recent.
                File(path).setLastModified(startTime)
            } catch (e: Exception) {
                AppBaseHolder.logger.error(TAG_STORAGE_FILE, "modifyFileEntity, setLastModified, error:$e, entity:$fileEntity")
            }
            if (AppBaseHolder.isDebug) {
                val lastEntity = fileSortedMap.values.last()
                AppBaseHolder.logger.d(
                    TAG_STORAGE_FILE,
                    "modifyFileEntity, entity:$fileEntity, lastEntity:$lastEntity, useTime:${System.currentTimeMillis() - startTime}"
                )
            }
        }
    }

    private fun getStorageSpaceInfo(): StorageSpaceInfo {
        val path = getPublicFilesPath()
        if (!path.isFileExistsByPath()) {
            AppBaseHolder.logger.error(TAG_STORAGE_FILE, "getStorageSpaceInfo, file:$path not exist")
            return StorageSpaceInfo(0, 0)
        }
        try {
            // Space is f_frsize times the block counts; f_bavail counts only the blocks available
            // to unprivileged processes.
            val vfs: StructStatVfs = Os.statvfs(path)
            val blockSize = vfs.f_frsize
            val totalBlocks = vfs.f_blocks
            val availableBlocks = vfs.f_bavail
            return StorageSpaceInfo(totalBlocks * blockSize, availableBlocks * blockSize)
        } catch (e: ErrnoException) {
            AppBaseHolder.logger.error(TAG_STORAGE_FILE, "getStorageSpaceInfo", e)
            return StorageSpaceInfo(0, 0)
        }
    }

    /**
     * Only direct children become entities, so each top-level directory is tracked and evicted as
     * a whole.
     */
    private fun listFileEntities(file: File): ArrayList<FileEntity> {
        val result = ArrayList<FileEntity>()
        val files = file.listFiles() ?: arrayOf()
        files.forEach {
            if (it.isDirectory) {
                val sizeAndLastUseTs = calcDirSizeAndLastUseTs(it)
                val size = sizeAndLastUseTs.first
                val lastUseTs = sizeAndLastUseTs.second
                if (AppBaseHolder.isDebug) {
                    AppBaseHolder.logger.d(
                        TAG_STORAGE_FILE,
                        "calcDirSizeAndLastUseTs, file:${it.absolutePath}, size:$size, lastUseTs:$lastUseTs"
                    )
                }
                result.add(FileEntity(it.absolutePath, lastUseTs, size, true))
            } else {
                result.add(FileEntity(it.absolutePath, it.lastModified(), it.length(), false))
            }
        }
        return result
    }

    private class PathComparator : Comparator<FileEntity> {
        override fun compare(o1: FileEntity, o2: FileEntity): Int {
            return o1.lastUseTs.compareTo(o2.lastUseTs)
        }
    }

    private class UnzipSaveCallback(
        private val zipFilePath: String,
        private val targetDir: String
    ) : Fetcher {
        override fun fetch(savePath: String): Result2<Any> {
            // The savePath argument is ignored; the zip is extracted into the targetDir fixed at
            // construction.
            return when (ZipUtil.unzipFile(File(zipFilePath), File(targetDir))) {
                true -> Result2.Success(true)
                false -> Result2.Failure(StorageFileUnzipError(""))
            }
        }
    }

    private enum class EntityFrom {
        INIT, SAVE,
    }
}
