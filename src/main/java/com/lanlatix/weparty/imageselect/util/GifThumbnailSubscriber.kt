/*
 * Bridges a Fresco decoded-image fetch to a suspended coroutine. The subscriber takes the first
 * frame of an animated image, saves it as a JPEG under the image progress directory, and resumes
 * the continuation with that path or with a failure. Every resume is guarded by isActive, so a
 * cancelled caller is never resumed. The fetched reference and the frame bitmap are released in
 * finally on every path.
 */
package com.lanlatix.weparty.imageselect.util

import android.graphics.Bitmap
import com.lanlatix.frame.storage.file.getImageProgressPath
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.frame.util.deleteIfExists
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import app.common.data.Result2
import app.common.data.ServerError
import com.facebook.imagepipeline.image.CloseableAnimatedImage
import com.facebook.imagepipeline.image.CloseableImage
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.log.Logger3
import com.facebook.common.references.CloseableReference

class GifThumbnailSubscriber(
    private val continuation: CancellableContinuation<Result2<String>>,
    private val url: String
) : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
    override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>?>) {
        val result: CloseableReference<CloseableImage>? = dataSource.result
        var bitmap: Bitmap? = null
        try {
            // An unfinished data source, a missing result or an already closed reference all
            // resume with a failure instead of waiting for a later callback.
            if (!dataSource.isFinished || result == null || !result.isValid()) {
                if (continuation.isActive) {
                    continuation.resume(Result2.Failure(ServerError("dataSource invalid")))
                }
                return
            }
            val imageType = result.get()
            // Only animated images have frames to extract, so a static decode resumes with "type
            // error".
            if (imageType !is CloseableAnimatedImage) {
                if (continuation.isActive) {
                    continuation.resume(Result2.Failure(ServerError("type error")))
                }
                return
            }
            val localPath = File(getImageProgressPath(), "${System.currentTimeMillis()}_gif_thumbnail.jpg")
            val frameResult = imageType.image?.getFrame(0)
            // The frame result is disposed even if conversion throws; the copied bitmap lives on
            // until the outer finally recycles it.
            val frameBitmap = try { frameResult?.toBitmap() } finally { frameResult?.dispose() }
            if (frameBitmap != null) {
                UriUtils.saveBitmap(frameBitmap, localPath.absolutePath)
                bitmap = frameBitmap
            }
            // If the caller was cancelled in the meantime, the saved file is deleted because
            // nobody will receive its path.
            if (continuation.isActive) {
                continuation.resume(Result2.Success(localPath.absolutePath))
            } else {
                localPath.absolutePath.deleteIfExists()
            }
        } catch (e: Exception) {
            Logger3.warn("tag_image_select_util", "getGifThumbnail, onNewResultImpl fail url:$url, error:$e")
            if (continuation.isActive) {
                continuation.resume(Result2.Failure(ServerError(e.message ?: "")))
            }
        } finally {
            // Also runs after each early return above, so the reference is closed and the bitmap
            // recycled on every path.
            CloseableReference.closeSafely(result)
            bitmap?.recycle()
        }
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>?>) {
        Logger3.warn("tag_image_select_util", "getGifThumbnail, onFailureImpl fail url:$url")
        if (continuation.isActive) {
            continuation.resume(Result2.Failure(ServerError("fetch fail")))
        }
    }
}
