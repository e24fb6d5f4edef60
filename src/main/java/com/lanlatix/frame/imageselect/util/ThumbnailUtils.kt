/*
 * Grabs a frame from the video at the given path and writes it as a full-quality JPEG into the
 * cache directory, on the IO dispatcher, returning the file's absolute path as a result. It works
 * in two phases: it reads the frame first, and only then saves the bitmap, so a missing frame
 * returns a failure before any file is created.
 */
package com.lanlatix.frame.imageselect.util

import app.common.data.Result2 as ApiResult
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.file.FilePath
import com.lanlatix.frame.util.StreamUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.withContext

// Grabs a frame of the video and saves it as a JPEG file, returning the file's path
suspend fun getVideoThumbnail(path: String): ApiResult<String> = withContext(Dispatcher.io()) {
    var bitmap: Bitmap? = null
    var exception: Exception? = null
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(path)
        bitmap = retriever.frameAtTime
    } catch (e: Exception) {
        exception = e
    } finally {
        try {
            retriever.release()
        } catch (e: RuntimeException) {
        }
    }
    // If the frame read threw, the failure carries that exception; if it returned null without
    // throwing, it carries a new IOException.
    val b = bitmap ?: return@withContext ApiResult.Failure(
        CommonIOError(exception ?: IOException())
    )
    var outputStream: FileOutputStream? = null
    val outputFile = File(FilePath.cacheDir(), "${System.currentTimeMillis()}_video_thumbnail.jpg")
    try {
        outputStream = FileOutputStream(outputFile)
        b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        ApiResult.Success(outputFile.absolutePath)
    } catch (e: Exception) {
        ApiResult.Failure(CommonIOError(e))
    } finally {
        StreamUtil.closeQuietly(outputStream)
        // The bitmap is recycled on both the success and the failure path.
        b.recycle()
    }
}
