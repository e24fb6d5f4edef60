/*
 * Carries the URI, body and info map of one socket request and wraps them into a SocketMsgWrapper.
 * The nested builder is filled by annotation handlers and then produces a Request from whatever
 * they set.
 */
package network.request

import app.common.net.SocketMsg
import app.common.net.SocketMsgWrapper
import network.annotation.AnnotationHandler
import network.annotation.ConfigAnnotationHandler
import network.annotation.CoreRequestAnnotationHandler
import network.annotation.UriAnnotationHandler

class Request(private val uri: String?, private val body: Any?, private val info: HashMap<String, String>) : RequestFactory {

    /**
     * Returns null instead of a message when the URI is null or empty, or when the body is null.
     */
    fun build(): SocketMsgWrapper<*>? {
        if (uri.isNullOrEmpty()) return null
        if (body == null)
            return null

        val msg = SocketMsg(uri, body)
        return SocketMsgWrapper(msg, info)
    }

    class RequestBuilder : RequestFactory.RequestFactoryBase() {

        override val interceptors: List<AnnotationHandler<out Annotation>> = listOf(
            UriAnnotationHandler(this), CoreRequestAnnotationHandler(this)
        )

        override val exceptionHandlers: List<AnnotationHandler<out Annotation>> = listOf(
            ConfigAnnotationHandler(this)
        )

        private var uri: String? = null

        private var infos = hashMapOf<String, String>()

        private var body: Any? = null

        /**
         * super.build first runs the parameter handlers over args, so values they set reach the
         * Request; the object it returns is discarded. The same infos map instance is passed on,
         * so later addInfo calls also change this Request's info.
         */
        override fun build(args: Array<Any?>): Request {
            super.build(args)
            return Request(uri, body, infos)
        }

        fun addInfo(key: String, value: String): RequestBuilder {
            infos[key] = value
            return this
        }

        fun setBody(body: Any?) {
            this.body = body
        }

        fun setUri(uri: String): RequestBuilder {
            this.uri = uri
            return this
        }
    }
}
