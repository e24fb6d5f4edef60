/*
 * Handles Retrofit's Body annotation by giving the annotated argument to the shared request
 * builder as the request body.
 */
package network.annotation

import retrofit2.http.Body
import network.request.Request

class ConfigAnnotationHandler(
    private val requestBuilder: Request.RequestBuilder,
) : AnnotationHandler<Body> {

    override fun supports(annotation: Annotation): Boolean {
        return annotation is Body
    }

    override fun handleTyped(annotation: Body, obj: Any?) {
        requestBuilder.setBody(obj)
    }
}
