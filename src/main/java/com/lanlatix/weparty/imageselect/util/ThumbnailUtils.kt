/*
 * Produces thumbnail JPEG files for media. Animated frames are drawn into fresh ARGB_8888 bitmaps,
 * GIF URLs are fetched through the Fresco pipeline with GifThumbnailSubscriber resuming the
 * suspended call, and videos are sampled with MediaMetadataRetriever. Both suspend functions run
 * on the IO dispatcher and write into the image progress directory, using a millisecond timestamp
 * in the file name. Each returns a Result2 carrying the absolute path or the error.
 */
package com.lanlatix.weparty.imageselect.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.file.getImageProgressPath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.IoUtil
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.common.data.Result2
import com.facebook.drawee.backends.pipeline.Fresco
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

fun AnimatedImageFrame.toBitmap(): Bitmap = this.drawToBitmap()

/**
 * Renders the frame at its own width and height into a new bitmap, which the caller then owns and
 * must recycle.
 */
fun AnimatedImageFrame.drawToBitmap(): Bitmap =
    Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888).also {
        renderFrame(width, height, it)
    }

/**
 * 从网络获取gif图片，并返回第一帧bitmap存储的本地地址
 */
suspend fun getGifThumbnail(url: String): Result2<String> {
    return withContext(Dispatcher.io()) {
        // Suspends until GifThumbnailSubscriber resumes it from one of its callbacks, which are
        // delivered through the UI-thread executor.
        suspendCancellableCoroutine { continuation ->
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
            Fresco.getImagePipeline().fetchDecodedImage(request, AppUtil.application)
                .subscribe(GifThumbnailSubscriber(continuation, url), UiThreadImmediateExecutorService.getInstance())
        }

    }
}

/**
 * 获取video的缩略图
 */
suspend fun getVideoThumbnail(path: String): Result2<String> {
    return withContext(Dispatcher.io()) {
        var bitmap: Bitmap? = null
        val retriever = MediaMetadataRetriever()
        var exception: Exception? = null

        try {
            retriever.setDataSource(path)
            // frameAtTime can return null, which falls through to the failure result below.
            bitmap = retriever.frameAtTime
        } catch (e: Exception) {
            exception = e
        } finally {
            try {
                retriever.release()
            } catch (e: RuntimeException) {
                // Ignore failures while cleaning up.
            }
        }

        if (bitmap == null) {
            // Reports the error captured from setDataSource if there was one, otherwise a plain
            // IOException.
            return@withContext Result2.Failure(CommonIOError(exception ?: IOException()))
        }

        val localPath = File(getImageProgressPath(), "${System.currentTimeMillis()}_video_thumbnail.jpg")
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(localPath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            // The value of this try expression becomes the result of withContext.
            Result2.Success(localPath.absolutePath)
        } catch (e: Exception) {
            Result2.Failure(CommonIOError(e))
        } finally {
            IoUtil.close(fileOutputStream)
            // The stream is closed and the bitmap recycled whether compression succeeded or threw.
            bitmap.recycle()
        }
    }
}
