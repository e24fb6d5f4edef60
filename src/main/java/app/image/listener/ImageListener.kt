package app.image.listener

import android.graphics.Bitmap

/**
 * Callbacks of one image fetch; the service calls onStart first, then onProgress as bytes come,
 * then exactly one of onBitmap, onFailure or onCancel (on the main thread).
 */
interface ImageListener {
    fun onStart() {}

    fun onProgress(progress: Float) {}

    /** The decoded bitmap, a copy the listener may keep. */
    fun onBitmap(bitmap: Bitmap) {}

    fun onFailure() {}

    fun onCancel() {}
}
