/*
 * Defines the network side of a download task: fetching content info for a Task, downloading one
 * chunk's byte range into lock-guarded source and target files, and comparing local chunk start
 * and end positions with the server's. Every method suspends and is marked for worker threads.
 */
package com.lanlatix.frame.download.downloader

import androidx.annotation.WorkerThread
import com.lanlatix.frame.download.SafeRandomAccessFile
import com.lanlatix.frame.download.task.Task
import app.common.data.Result2
import app.download.model.DownloadResultData as DownloadResult

interface TaskDownloader {

    /**
     * 请求内容信息
     */
    @WorkerThread
    suspend fun requestContentInfo(task: Task): Result2<DownloadResult>

    /**
     * 请求数据块对应的下载信息并下载数据
     */
    @WorkerThread
    suspend fun downloadBlock(
        task: Task,
        sourceFile: SafeRandomAccessFile,
        targetFile: SafeRandomAccessFile,
        chunkIndex: Int, start: Long, end: Long
    ): Boolean

    /**
     * 本地与服务器 chunk 对比
     */
    @WorkerThread
    suspend fun verifyBlocks(startPos: LongArray, endPos: LongArray, task: Task): Boolean
}
