/*
 * Receives the decoded result of an image pipeline request, and when that result is an animated
 * image it renders the first frame to a bitmap using RouletteView's toBitmap and passes it to the
 * callback.
 */
package com.lanlatix.weparty.commonui.widget.roulette

import android.graphics.Bitmap
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableAnimatedImage as AnimatedImageResult
import com.facebook.imagepipeline.image.CloseableImage as ImageResult

/**
 * Subscriber to get GIF first frame
 */
class GifFirstFrameSubscriber(
    private val callback: (Bitmap?) -> Unit,
    private val view: RouletteView,
) : BaseDataSubscriber<CloseableReference<ImageResult>>() {

    override fun onNewResultImpl(dataSource: DataSource<CloseableReference<ImageResult>>) {
        // Intermediate progressive results are ignored, so only the final result is used.
        if (!dataSource.isFinished) {
            return
        }
        val imagePipelineResult = dataSource.result
        // use closes the reference when the block ends. Results that are not animated never reach
        // the callback.
        imagePipelineResult?.use { ref ->
            val result = ref.get()
            if (result is AnimatedImageResult) {
                val firstFrame = result.image?.getFrame(0)
                // The frame is disposed even if rendering throws. A missing frame gives the
                // callback null.
                val bitmap = firstFrame?.let { frame -> try { with(view) { frame.toBitmap() } } finally { frame.dispose() } }
                callback(bitmap)
            }
        }
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<ImageResult>>) {
    }
}
