/*
 * Holds the state of one download and passes its events to the registered listeners. A caller
 * first calls configureChunks with the file size, which sets totalSize and chunkCount. Chunk
 * workers then report their byte counts through updateChunkProgress, which recomputes the overall
 * percentage and notifies listeners only when it rises. chunkProgress is sized from chunkCount on
 * first access, so configureChunks must run before any chunk progress is touched.
 */
package com.lanlatix.frame.download.task

import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.util.getFileName
import com.lanlatix.frame.util.replaceExtension
import app.common.data.AppBaseHolder
import app.common.data.ServerError
import app.download.DefaultResType as DefaultTaskOptions
import app.download.listener.TaskListener
import java.io.File
import kotlin.math.min

class Task(
    val id: String,
    val url: String,
    val savePath: String, // 可能是相对路径，也可能是绝对路径
    var priority: Long = TaskPriority.normalize(TaskPriority.NORMAL),
    var resType: DownloadResType = DefaultTaskOptions(),
) {
    @Volatile // 线程可见性
    var paused : Boolean = false
    //--------------------- chunk properties --------------------------
    val absolutePath = File(getStorageService().fileStorage.rootDir, getFileName(savePath) ?: "").absolutePath
    val chunkDir = absolutePath.replaceExtension("chunk")
    @Volatile
    var chunkable = true // 分片下载 or 单文件下载
    /**
     * Stays 1 until configureChunks picks a count between 1 and 6.
     */
    var chunkCount = 1
    /**
     * -1 marks an unknown size, and updateProgress ignores calls while totalSize is not positive.
     */
    var totalSize: Long = -1L
    // 每个分片既可以用长整型表示下载进度值
    val chunkProgress: LongArray by lazy { LongArray(chunkCount) }
    // 总下载进度（0-100）
    private var progress = 0

    var status: TaskStatus = TaskStatus.Waiting
    //----------------- listeners ----------------
    val listeners = SyncList<TaskListener>()

    /**
     * Returns the same list object as listeners, not a copy.
     */
    val listenerManager: SyncList<TaskListener> get() = listeners
    //---------------------- chunk funs -------------------------
    /**
     * 更新 chunk 进度：
     * 只在整体进度增加时，通知进度。
     */
    fun updateProgress() {
        // Also guards the division below against a zero size.
        if (totalSize <= 0L) {
            return // 文件大小无效
        }
        // Sum of the first chunkCount chunk progresses
        val downloadedSize = chunkProgress.take(chunkCount).sum()
        // Update overall progress percentage
        val newProgress = (100 * downloadedSize / totalSize).toInt()
        // Listeners hear only increases, so a repeated or lower value is dropped and the reported
        // progress never goes down.
        if (newProgress > progress) {
            progress = newProgress
            notifyProgress(newProgress, downloadedSize, totalSize)
        }
    }

    //---------------------------- task care funs ------------------------
    fun notifyError(error: ServerError) {
        listeners.forEach { it.onError(this, error) }
    }

    fun notifyProgress(progress: Int, currentSize: Long, totalSize: Long) {
        listeners.forEach { it.onProgress(this, progress, currentSize, totalSize) }
    }

    fun notifyFinished() {
        listeners.forEach { it.onComplete(this) }
    }

    fun notifyStart() {
        listeners.forEach { it.onStart(this) }
    }

    fun addListener(listener: TaskListener) {
        listeners.add(listener)
    }

    //---------------------------- chunker cares funs ------------------------
    fun configureChunks(size: Long, chunkable: Boolean) {
        totalSize = size
        this.chunkable = chunkable
        // Files under 2 MiB, or non-chunkable ones, use one chunk. For example, 8 MiB uses 2 MiB
        // chunks, giving 4 chunks, and 30 MiB uses 10 MiB chunks, giving 3 chunks.
        chunkCount = if (!chunkable || size < 2 * 1024 * 1024) {
            1
        } else {
            val chunkSize = when {
                size < 10 * 1024 * 1024 -> 2 * 1024 * 1024
                size < 25 * 1024 * 1024 -> 5 * 1024 * 1024
                else -> 10 * 1024 * 1024
            }
            // Ceiling division capped at 6, so a 100 MiB file would give 10 chunks but is limited
            // to 6.
            min(((size + chunkSize - 1) / chunkSize).toInt(), 6)
        }
    }

    fun updateChunkProgress(chunkId: Int, downloadedSize: Long) {
        // Out-of-range ids are logged and ignored instead of throwing on the array write.
        if (chunkId < 0 || chunkId >= chunkCount) {
            AppBaseHolder.logger.error("tag_download_status", "Invalid chunkId: $chunkId, fileAsyncNumb: $chunkCount")
            return
        }
        // Stores the chunk's total downloaded bytes, replacing the old value rather than adding to
        // it.
        chunkProgress[chunkId] = downloadedSize
        updateProgress()
    }

    override fun toString(): String {
        return "Task(id='$id', url='$url', savePath='$savePath', priority='$priority', status=$status, listeners:${listeners.size()})"
    }
}
