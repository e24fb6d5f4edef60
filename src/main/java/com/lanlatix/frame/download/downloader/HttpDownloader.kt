/*
 * Downloads a resource over HTTP with OkHttp and keeps a small binary chunk file so an interrupted
 * download can resume. requestContentInfo sends a HEAD request, works out the size and whether
 * byte ranges work, and writes a 13-byte header: an 8-byte length, a 1-byte range flag and a
 * 4-byte chunk count. verifyBlocks then fills the caller's startPos and endPos arrays through
 * syncChunkPositions. downloadBlock streams each range into the temp file. After each buffer it
 * stores that chunk's current position as an 8-byte long at offset 13 + chunk index * 8.
 */
package com.lanlatix.frame.download.downloader

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.SafeRandomAccessFile
import com.lanlatix.frame.download.constant.DownloadHttpFailureError
import com.lanlatix.frame.download.constant.DownloadHttpReadStreamError
import com.lanlatix.frame.download.constant.DownloadHttpResponseBodyNullError
import com.lanlatix.frame.download.constant.DownloadHttpResponseNoSuccessError
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.util.isFileExistsByPath
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.download.model.DownloadResultData as DownloadResult
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class HttpDownloader(
    private val httpClient: OkHttpClient
) : TaskDownloader {
    /**
     * Asks for identity encoding so that Content-Length counts the raw bytes that will be written,
     * not a compressed body. Every exit closes the response, either explicitly or through use.
     */
    override suspend fun requestContentInfo(downloadTask: Task): Result2<DownloadResult> = withContext(Dispatcher.io()) {
        val request = Request.Builder()
            .url(downloadTask.url)
            .head()
            .header("Accept-Encoding", "identity")
            .build()

        // Only IOException from execute is turned into a failure result here; anything else thrown
        // by the call is not caught.
        val response = try {
            httpClient.newCall(request).execute()
        } catch (e: IOException) {
            AppBaseHolder.instance.logger.error("tag_download", "connect fail, reason: ${e.message}")
            return@withContext Result2.Failure(DownloadHttpFailureError(e))
        }
        if (!response.isSuccessful) {
            AppBaseHolder.instance.logger.error("tag_download", "connect fail, code: ${response.code}")
            // The response is closed before each early return so its connection is released.
            response.close()
            return@withContext Result2.Failure(DownloadHttpResponseNoSuccessError(response.code))
        }
        if (response.body == null) {
            AppBaseHolder.instance.logger.error("tag_download", "response body is null, code: ${response.code}")
            response.close()
            return@withContext Result2.Failure(DownloadHttpResponseBodyNullError(response.code))
        }
        // 1. 提取基本信息
        var fileLength = getContentLength(response)
        // 2. 读取分块文件，文件长度一致时直接使用分块文件记录的信息
        if (downloadTask.chunkDir.isFileExistsByPath()) {
            val tempRandom = RandomAccessFile(downloadTask.chunkDir, "rw")
            tempRandom.seek(0)
            // Fewer than 13 bytes means no complete header, so -1 is used. That can never match,
            // because the next check needs a positive server length.
            val fileLengthTemp: Long = if (tempRandom.length() >= 13) tempRandom.readLong() else -1L
            // The stored header is reused only when the server gives a positive length equal to
            // the stored one. For example, stored 1048576 and HEAD 1048576 restores chunkable and
            // chunkCount without rewriting anything. Any other length falls through, and the
            // header is written again below.
            if (fileLength > 0 && fileLength == fileLengthTemp) {
                downloadTask.totalSize = fileLengthTemp
                downloadTask.chunkable = tempRandom.readBoolean()
                downloadTask.chunkCount = tempRandom.readInt()

                AppBaseHolder.instance.logger.d("tag_download", "local chunk file exist, file length:${downloadTask.totalSize}, isRange:${downloadTask.chunkable}, fileAsyncNumb:${downloadTask.chunkCount}")

                tempRandom.close()

                val requestUrl = request.url.toString()
                val requestHost = request.url.host
                val httpProtocol = response.protocol.toString()
                val tlsVersion = response.handshake?.tlsVersion?.toString()
                val awsXAmzCfId = response.headers["X-Amz-Cf-Id"]
                response.close()
                return@withContext Result2.Success(DownloadResult(
                    url = requestUrl,
                    host = requestHost,
                    size = downloadTask.totalSize,
                    duration = 0,
                    protocol =  httpProtocol,
                    tlsVersion = tlsVersion,
                    awsXAmzCfId = awsXAmzCfId
                ))
            }
            // On a mismatch the file is only closed here; its header is overwritten in the block
            // below.
            tempRandom.close()
        }
        // 3. 判断是否支持 Range 请求
        response.use {
            try {
                // A missing header gives null, and the null-safe equals then returns false.
                var isRange = getHeader(response, "Accept-Ranges").equals("bytes", ignoreCase = true)
                // The extra probe runs only when both the length and range support are unknown. A
                // known length without Accept-Ranges stays non-ranged without probing.
                if (fileLength < 0 && !isRange) {
                    val result = probeRange(downloadTask.url)
                    fileLength = result.first
                    isRange = result.second
                }
                AppBaseHolder.instance.logger.d("tag_download", "final result - fileLength: $fileLength, isRange: $isRange")
                downloadTask.configureChunks(fileLength, isRange)

                // 4. 更新分块文件
                val tempRandom = RandomAccessFile(downloadTask.chunkDir, "rw")
                // A freshly opened RandomAccessFile starts at offset 0, so this rewrites just the
                // 13-byte header. Per-chunk positions stored after it are not truncated.
                tempRandom.writeLong(fileLength)
                tempRandom.writeBoolean(isRange)
                tempRandom.writeInt(downloadTask.chunkCount)
                tempRandom.close()

                AppBaseHolder.instance.logger.d("tag_download", "create chunk file, file length:${downloadTask.totalSize}, isRange:${downloadTask.chunkable}, fileAsyncNumb:${downloadTask.chunkCount}")

                val requestUrl = request.url.toString()
                val requestHost = request.url.host
                val httpProtocol = response.protocol.toString()
                val tlsVersion = response.handshake?.tlsVersion?.toString()
                val awsXAmzCfId = response.headers["X-Amz-Cf-Id"]
                Result2.Success(DownloadResult(
                    url = requestUrl,
                    host = requestHost,
                    size = fileLength,
                    duration = 0,
                    protocol =  httpProtocol,
                    tlsVersion = tlsVersion,
                    awsXAmzCfId = awsXAmzCfId
                ))
            } catch (e: Exception) {
                // Failures while reading headers, configuring chunks or writing the chunk file all
                // end up here as a read-stream error.
                AppBaseHolder.instance.logger.error("tag_download", "connect fail, readStreamError: ${e.message}")
                Result2.Failure(DownloadHttpReadStreamError(e))
            }
        }
    }

    /**
     * Returns true only when the server supports ranges and the written position passes endPos.
     * Pause, cancellation, end of stream and a non-2xx status all return false. An IOException
     * from execute reaches the caller.
     */
    override suspend fun downloadBlock(
        downLoadTask: Task,
        tempFile: SafeRandomAccessFile,
        chunkFile: SafeRandomAccessFile,
        asyncID: Int,
        startPos: Long,
        endPos: Long
    ): Boolean = withContext(Dispatcher.io()) {
        val httpBuilder = Request.Builder()
            .url(downLoadTask.url)
            .header("Accept-Encoding", "identity")

        var curPos = startPos
        if (curPos <= endPos && downLoadTask.chunkable) {
            // endPos is inclusive in both the code and the HTTP Range syntax, so startPos 0 and
            // endPos 524287 ask for exactly 524288 bytes.
            httpBuilder.header("Range", "bytes=${curPos}-${endPos}")
            AppBaseHolder.instance.logger.d("tag_download", "downloadChunk url:${downLoadTask.url} chunk:${asyncID} startPos:$curPos, endPos:$endPos")
        }

        val request = httpBuilder.build()
        val response = httpClient.newCall(request).execute()

        response.use {
            if (!response.isSuccessful) {
                AppBaseHolder.instance.logger.error("tag_download", "downloadChunk url:${downLoadTask.url} chunk:$asyncID fail, HTTP ${response.code}: ${response.message}")
                return@withContext false
            }

            tempFile.seekTo(curPos)
            val body = response.body ?: return@withContext false
            body.byteStream().use { inputStream ->
                // 定位到文件正确位置
                tempFile.seekTo(curPos)
                val buffer = ByteArray(4096)
                var bytesRead: Int
                var totalBytesReadInRound = 0L
                var lastReported = 0L

                // Both the coroutine's active state and the task's paused flag are checked before
                // each read of at most 4096 bytes. A pause or cancellation therefore stops within
                // one buffer.
                while (isActive && !downLoadTask.paused) {
                    bytesRead = inputStream.read(buffer)
                    if (bytesRead != -1) {
                        tempFile.writeBytes(buffer, 0, bytesRead)
                        totalBytesReadInRound += bytesRead
                        curPos += bytesRead
                        if (downLoadTask.chunkable) {
                            // 更新分块文件记录的下载进度
                            val updateOffset = 13 + asyncID * 8L
                            // The position is saved after every buffer, so
                            // syncChunkPositions(true, …) can resume from the last written byte.
                            // Chunk 2, for example, is stored at offset 29.
                            chunkFile.writeLongAt(updateOffset, curPos)
                            // 当下载进度变化超过 100 KB 时触发回调
                            if (totalBytesReadInRound - lastReported > 100 * 1024) {
                                // The reported value is the bytes done in this chunk since
                                // startPos, not since this request began. A report is sent each
                                // time more than 102400 new bytes have arrived.
                                lastReported = totalBytesReadInRound
                                downLoadTask.updateChunkProgress(asyncID, curPos - startPos)
                            }
                            // curPos is the next byte to write, so it passes the inclusive endPos
                            // only once the whole range is written. For an endPos of 524287 that
                            // happens when curPos reaches 524288.
                            if (curPos > endPos) {
                                AppBaseHolder.instance.logger.d("tag_download", "downloadChunk url:${downLoadTask.url} chunk:$asyncID finish")
                                downLoadTask.updateChunkProgress(asyncID, curPos - startPos)
                                return@withContext true
                            }
                        }
                    } else {
                        break
                    }
                }

                // Without range support, this is the only exit after reading begins, even when the
                // whole stream has been read.
                AppBaseHolder.instance.logger.d("tag_download", "downloadChunk url:${downLoadTask.url} chunk:$asyncID pause, curPos:$curPos")

                // 暂停、协程取消或读到流末尾时，退出循环
                return@withContext false
            }
        }
    }

    /**
     * Returns true only when the local file exists and either has no chunk file or matches the
     * total size with every recorded chunk finished. In every other case, including any
     * exception, it fills startPos and endPos and
     * returns false.
     */
    override suspend fun verifyBlocks(startPos: LongArray, endPos: LongArray, task: Task): Boolean = withContext(Dispatcher.io()) {
        val fileAsyncNumb = task.chunkCount
        val fileLength = task.totalSize
        val tempRandom = RandomAccessFile(task.chunkDir, "rw")
        try {
            val file2 = File(task.absolutePath)
            if (file2.exists()) {
                val localFileSize = file2.length()

                AppBaseHolder.instance.logger.d("tag_download", "initTemp file exist, localFileSize:$localFileSize fileLength:$fileLength")

                val flag = task.chunkDir.isFileExistsByPath()
                // The local file is smaller than the total, so the download is partial. Saved
                // positions are read back instead of being recomputed.
                if (localFileSize < fileLength && flag) {
                    syncChunkPositions(true, startPos, endPos, tempRandom, fileAsyncNumb, fileLength)
                    return@withContext false
                } else if (localFileSize > fileLength && flag) {
                    // 删除文件，重新下载
                    file2.delete()
                    // The local file is larger than the expected length, so it is emptied, and the
                    // start offsets are recomputed and written back to the chunk file.
                    file2.createNewFile()
                    AppBaseHolder.instance.logger.d("tag_download", "initTemp create new file, file:${file2.name}")
                    syncChunkPositions(false, startPos, endPos, tempRandom, fileAsyncNumb, fileLength)
                    return@withContext false
                }
                // When the sizes are equal, a ranged download is complete only if every saved
                // position has passed its end.
                if (flag && task.chunkable) {
                    syncChunkPositions(true, startPos, endPos, tempRandom, fileAsyncNumb, fileLength)
                    // For example, a chunk with saved start 600 and end 665 is still unfinished,
                    // so verification fails.
                    if ((0 until fileAsyncNumb).any { startPos[it] <= endPos[it] }) return@withContext false
                }
                return@withContext true
            } else {

                file2.createNewFile()
                AppBaseHolder.instance.logger.d("tag_download", "initTemp create new file, file:${file2.name}")
                syncChunkPositions(false, startPos, endPos, tempRandom, fileAsyncNumb, fileLength) // 首次下载同步位置
                return@withContext false
            }
        } catch (e: Exception) {
            // runCatching keeps a second failure from escaping. The arrays may then be only partly
            // filled.
            runCatching { syncChunkPositions(false, startPos, endPos, tempRandom, fileAsyncNumb, fileLength) }
            return@withContext false
        } finally {
            try {
                tempRandom.close()
            } catch (e: Exception) {
                // 关闭失败时忽略
            }
        }
    }

    private fun getContentLength(response: Response): Long {
        // A missing or non-numeric Content-Length gives -1, which requestContentInfo treats as an
        // unknown size.
        return getHeader(response, "Content-Length")?.toLongOrNull() ?: -1L
    }

    private fun getHeader(response: Response, name: String): String? {
        // OkHttp's header lookup already ignores case. The scan over header names only runs when
        // that lookup returns null.
        return response.header(name) ?: response.headers.names().firstOrNull {
            it.equals(name, ignoreCase = true)
        }?.let { response.headers[it] }
    }

    suspend fun syncChunkPositions(
        localFileExist: Boolean,
        startPos: LongArray,
        endPos: LongArray,
        tempRandom: RandomAccessFile,
        fileAsyncNumb: Int,
        length: Long
    ) {
        // Integer division puts any remainder into the last chunk. A length of 1000 with 3 chunks
        // gives a block of 333 and ranges 0-332, 333-665 and 666-999. A chunk count of 0 makes
        // this Long division throw ArithmeticException.
        val threadBlockSize = length / fileAsyncNumb
        for (i in 0 until fileAsyncNumb) {
            // With false, the computed starts are both persisted and returned. With true, the
            // saved positions are read, and a finished chunk may hold a start greater than its
            // end.
            val startPosCur = if (!localFileExist) {
                val curPos = i * threadBlockSize
                // 计算并持久化初始位置
                tempRandom.seek(13L + (i * 8L))
                tempRandom.writeLong(curPos)
                curPos
            } else {
                // 从持久化文件恢复
                tempRandom.seek(13L + (i * 8L))
                tempRandom.readLong()
            }
            // 计算结束位置
            startPos[i] = startPosCur
            // End positions are never stored; they are always recomputed from the length and chunk
            // count. Both arrays must have at least fileAsyncNumb entries.
            endPos[i] = if (i < fileAsyncNumb - 1) {
                // (i+1)*threadBlockSize 是理想的结束位置（下一个块的开始位置）
                ((i + 1) * threadBlockSize - 1)
            } else {
                // 最后一个块以文件总长度为结束位置
                length - 1
            }
        }
    }

    /**
     * Requests only the first two bytes. A 206 status confirms range support, and the total size
     * is taken from Content-Range.
     */
    private fun probeRange(url: String): Pair<Long, Boolean> {
        return try {
            val request = Request.Builder()
                .url(url)
                .header("Range", "bytes=0-1")
                .header("Accept-Encoding", "identity")
                .build()

            httpClient.newCall(request).execute().use { response ->
                when (response.code) {
                    206 -> {
                        // 服务器支持 Range 请求
                        val contentRange = getHeader(response, "Content-Range") //"bytes 0-1/100"
                        // The size is the text after the last slash, so "bytes 0-1/100" gives 100.
                        // An unknown size such as "*" gives -1.
                        val totalSize = contentRange?.split("/")
                            ?.lastOrNull()
                            ?.toLongOrNull() ?: -1L

                        AppBaseHolder.instance.logger.d("tag_download", "Range probe 206 response")

                        Pair(totalSize, true)
                    }
                    200 -> {
                        // 返回全量文件 (不支持 Range)

                        AppBaseHolder.instance.logger.d("tag_download", "Range probe 200 response")

                        // A 200 means the server ignored the Range header. The length then comes
                        // only from Content-Length, and ranges are reported as unsupported.
                        Pair(getContentLength(response), false)
                    }
                    else -> {
                        AppBaseHolder.instance.logger.error("tag_download", "Range probe unexpected response: ${response.code}")
                        Pair(-1L, false)
                    }
                }
            }
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.error("tag_download", "Range probe error: ${e.message}", e)
            // Network and parsing errors give the same result as an unexpected status, so the
            // caller always gets a pair and never an exception.
            Pair(-1L, false)
        }
    }
}
