/*
 * Offers a builder with no interceptors or exception handlers, so parsing and building only record
 * the method's reflection data.
 */
package network.request

import network.annotation.AnnotationHandler

class RequestFactoryImpl : RequestFactory {
    class FactoryBuilder : RequestFactory.RequestFactoryBase() {

        override val interceptors: List<AnnotationHandler<out Annotation>> = mutableListOf()

        override val exceptionHandlers: List<AnnotationHandler<out Annotation>> = mutableListOf()
    }
}
