/*
 * Copies the value of a Uri annotation into the shared request builder as its URI; the passed
 * object is not used.
 */
package network.annotation

import com.lanlatix.frame.network.socket.annotation.Uri
import network.request.Request

class UriAnnotationHandler(
    private val requestBuilder: Request.RequestBuilder,
) : AnnotationHandler<Uri> {

    override fun supports(annotation: Annotation): Boolean {
        return annotation is Uri
    }

    override fun handleTyped(annotation: Uri, obj: Any?) {
        requestBuilder.setUri(annotation.value)
    }
}
