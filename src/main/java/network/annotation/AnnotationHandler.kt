/*
 * Lets a handler screen any annotation through supports before handleTyped receives it cast to A,
 * together with an optional object.
 */
package network.annotation

interface AnnotationHandler<A : Annotation> {

    fun supports(annotation: Annotation): Boolean

    fun handle(annotation: Annotation, obj: Any? = null) {
        if (supports(annotation)) {
            @Suppress("UNCHECKED_CAST")
            handleTyped(annotation as A, obj)
        }
    }

    fun handleTyped(annotation: A, obj: Any?)
}
