/*
 * Whenever a CoreRequest annotation is handled, adds the info entry core_req with value 1 to the
 * shared request builder; the passed object is ignored.
 */
package network.annotation

import network.core.CoreRequest
import network.request.Request

class CoreRequestAnnotationHandler(
    private val requestBuilder: Request.RequestBuilder,
) : AnnotationHandler<CoreRequest> {

    override fun supports(annotation: Annotation): Boolean {
        return annotation is CoreRequest
    }

    override fun handleTyped(annotation: CoreRequest, obj: Any?) {
        requestBuilder.addInfo("core_req", "1")
    }
}
