/*
 * Runs one download task: it asks the downloader for content info and checks existing blocks. If
 * those blocks are not complete, it downloads every block concurrently on the IO dispatcher, then
 * compares the file length with the expected total. The startPos and endPos arrays are shared with
 * the downloader. verifyBlocks receives them before executeDownload reads each index's pair for
 * downloadBlock. Every outcome is returned as Result2, and failures carry result data with elapsed
 * time and URL host. Cancellation is rethrown instead.
 */
package com.lanlatix.frame.download

import android.util.Log
import app.common.data.Result2
import app.download.model.DownloadResultData as DownloadResult
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.constant.DownloadFailError
import com.lanlatix.frame.download.constant.DownloadHttpFailureError
import com.lanlatix.frame.download.constant.DownloadTaskPauseError
import com.lanlatix.frame.download.downloader.TaskDownloader
import com.lanlatix.frame.download.task.Task
import java.io.File
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * 下载协程管理器
 * 负责管理下载任务的协程执行，支持分块下载
 * 
 * @property task 要下载的任务
 */
internal class DownloadCoroutineManager(private val task: Task) {
    // 存储每个分块的开始和结束位置
    private val startPos: LongArray by lazy { LongArray(task.chunkCount) }
    /**
     * Both arrays have one slot per chunk and are allocated on first access; the non-chunked path
     * still reads slot 0.
     */
    private val endPos: LongArray by lazy { LongArray(task.chunkCount) }

    /**
     * 记录下载成功的信息
     * @param startTime 开始时间
     * @param result 下载结果
     * @param fileSize 文件大小（可选）
     */
    private fun logSuccess(startTime: Long, result: DownloadResult, fileSize: Long? = null) {
        // The elapsed time is written back into the result, so callers see it even though nothing
        // is printed.
        val duration = System.currentTimeMillis() - startTime
        result.duration = duration
        // A totalSize of -1 means unknown, so the size falls back to the measured file size, then
        // to 0, and is converted to MiB; for example, 5,242,880 bytes gives 5.00.
        val size = (task.totalSize.takeIf { it != -1L } ?: fileSize ?: 0L) / 1024.0 / 1024.0
        // 成功信息只被构建，不会输出
        val successMessage =
            "${task.url} download success: size ${"%.2f".format(size)}M, duration ${"%.2f".format(duration / 1000.0)}s"
    }

    /**
     * 创建下载失败的结果数据
     * @param startTime 开始时间
     * @param msg 错误信息
     * @return 下载失败的结果
     */
    private fun createFailedResultData(startTime: Long, msg: String): DownloadResult {
        val duration = System.currentTimeMillis() - startTime
        // A malformed URL makes URL() throw, and the domain is then recorded as "unknown".
        val domainName = try {
            URL(task.url).host
        } catch (e: Exception) {
            Log.e("tag_download", "createFailedResultData: ${e.message}")
            "unknown"
        }
        // The total size is reported as 0 when it is unknown (-1), and msg carries the failure
        // text.
        return DownloadResult(
            task.url,
            domainName,
            task.totalSize.takeIf { it != -1L } ?: 0L,
            duration,
            "",
            null,
            null,
            msg
        )
    }

    /**
     * 执行下载任务
     * @param downloader 下载器
     * @return 下载块的结果列表
     */
    private suspend fun executeDownload(downloader: TaskDownloader) = coroutineScope {
        // Each coroutine opens its own pair of SafeRandomAccessFile instances for the target file
        // and the chunk directory, so concurrent blocks do not share handles.
        val deferreds = if (task.chunkable) {
            // 分块下载
            (0 until task.chunkCount).map { index ->
                async(Dispatcher.io) {
                    val accessFile = SafeRandomAccessFile(task.absolutePath)
                    val chunkAccessFile = SafeRandomAccessFile(task.chunkDir)
                    downloader.downloadBlock(
                        task, accessFile, chunkAccessFile, index, startPos[index], endPos[index]
                    )
                }
            }
        } else {
            // 单块下载
            listOf(async(Dispatcher.io) {
                val accessFile = SafeRandomAccessFile(task.absolutePath)
                val chunkAccessFile = SafeRandomAccessFile(task.chunkDir)
                downloader.downloadBlock(
                    task, accessFile, chunkAccessFile, 0, startPos[0], endPos[0]
                )
            })
        }
        // If any block throws, awaitAll fails and coroutineScope cancels the remaining blocks. The
        // exception then reaches the catch in download().
        deferreds.awaitAll()
    }

    /**
     * 启动下载任务
     * @param downloader 下载器
     * @return 下载结果，成功时返回Success，失败时返回Failure
     */
    suspend fun download(downloader: TaskDownloader): Result2<DownloadResult> {
        val startTime = System.currentTimeMillis()
        Log.i("tag_download", "${task.url} start download ${Thread.currentThread().name}")

        return try {
            // 请求内容信息
            when (val result = downloader.requestContentInfo(task)) {
                is Result2.Success -> {
                    val downloadResult = result.data
                    // When verifyBlocks reports the blocks as already complete, no network block
                    // download runs and success is returned immediately.
                    if (downloader.verifyBlocks(startPos = startPos, endPos = endPos, task = task)) {
                        logSuccess(startTime, downloadResult)
                        Result2.Success(downloadResult)
                    } else {
                        executeDownload(downloader)
                        // 校验文件完整性和状态
                        verifyDownloadedFile(startTime, downloadResult)
                    }
                }

                is Result2.Failure -> {
                    // The failure returned by requestContentInfo is passed back unchanged, apart
                    // from the attached result data.
                    result.error.data = createFailedResultData(startTime, result.error.msg)
                    result
                }
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so it must be caught first and
            // rethrown; otherwise cancellation would turn into a failure result.
            throw e
        } catch (e: Exception) {
            // 错误信息只被构建，不会输出
            val errorMessage = "download: ${e.message}"
            // Any other exception, including one from a block download, becomes an HTTP failure
            // that carries the result data.
            val failedError = DownloadHttpFailureError(e)
            failedError.data = createFailedResultData(startTime, failedError.msg)
            Result2.Failure(failedError)
        }
    }

    /**
     * 校验已下载文件的完整性和状态
     * @param startTime 下载开始时间
     * @param downloadResult 下载结果
     * @return 校验结果
     */
    private fun verifyDownloadedFile(
        startTime: Long, downloadResult: DownloadResult
    ): Result2<DownloadResult> {
        // File.length() returns 0 for a file that does not exist, which lands in the mismatch
        // branch unless totalSize is 0.
        val fileSize = File(task.absolutePath).length()
        val totalSize = task.totalSize

        // 检查任务是否已被暂停
        if (task.paused) {
            // The pause check comes before any size comparison, so a paused task returns a pause
            // error without result data.
            return Result2.Failure(DownloadTaskPauseError())
        }

        // For example, totalSize -1 with a 2048-byte file succeeds. totalSize -1 with an empty
        // file fails, since 0 ≠ -1. totalSize 1000 succeeds only when the file is exactly 1000
        // bytes.
        return when {
            // 情况1：无法获取总大小但有文件大小
            totalSize == -1L && fileSize > 0L -> {
                logSuccess(startTime, downloadResult, fileSize)
                Result2.Success(downloadResult)
            }

            // 情况2：文件大小与预期一致
            fileSize == totalSize -> {
                logSuccess(startTime, downloadResult)
                Result2.Success(downloadResult)
            }

            // 情况3：文件大小不一致，下载失败
            else -> {
                Log.e(
                    "tag_download",
                    "${task.url} download failed: expect ${totalSize} bytes, actual ${fileSize} bytes"
                )
                val failedError = DownloadFailError()
                downloadResult.msg = failedError.msg
                failedError.data = downloadResult
                Result2.Failure(failedError)
            }
        }
    }

}
