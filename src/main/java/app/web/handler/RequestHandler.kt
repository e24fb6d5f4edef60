package app.web.handler

import com.lanlatix.frame.util.ViewPreDrawListener
import java.lang.reflect.ParameterizedType
import webview.jsbridge.JSCallback

/**
 * A native method an H5 page calls through the JS bridge, registered under methodName. A handler
 * overrides handle, or handleMethodCall (the other form the handlers use; handle forwards to it).
 */
interface RequestHandler<ReqData, ResData : Any> {
    val methodName: String

    fun handle(data: ReqData, callback: JSCallback<ResData>?) = handleMethodCall(data, callback)

    fun handleMethodCall(req: ReqData, callback: JSCallback<ResData>?) {}

    companion object {
        // 从实现类的第一个泛型接口中取出请求数据的类型
        fun <ReqData, ResData : Any> resolveDataType(handler: RequestHandler<ReqData, ResData>): Class<ReqData>? {
            val genericInterfaces = handler.javaClass.genericInterfaces
            // Only the first interface the handler class itself declares is read, so
            // RequestHandler must be listed first. With no directly declared interface this index
            // throws.
            val typeInterface = genericInterfaces[0] as? ParameterizedType
            val type = typeInterface?.actualTypeArguments?.get(0)
            @Suppress("UNCHECKED_CAST")
            return (type?.let { ViewPreDrawListener.getRawType(it) }) as? Class<ReqData>
        }
    }
}
