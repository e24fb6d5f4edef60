/*
 * Serves as a Fresco image pipeline request listener and overrides only the failure callback. Each
 * failed request gets one warning line giving its source uri, whether it was a prefetch, and the
 * error.
 */
package app.image.listener

import app.log.Logger3
import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.request.ImageRequest

/**
 * The image pipeline's request listener: logs each request that fails.
 */
class ImageRequestListener : BaseRequestListener() {
    override fun onRequestFailure(request: ImageRequest, requestId: String, throwable: Throwable, isPrefetch: Boolean) {
        Logger3.warn(TAG, "onRequestFailure, uri:${request.sourceUri}, prefetch:$isPrefetch, e:$throwable")
    }

    companion object {
        private const val TAG = "tag_image_request"
    }
}
