/*
 * Contract for a script bridge: its exposed interface name, pushing native messages to the page,
 * and registering request handlers.
 */
package app.webview.jsbridge

import app.web.bridge.NativeMessage
import app.web.handler.RequestHandler

interface JsBridge {

    val interfaceName:String

    fun <T> notifyNativeMessage(message: NativeMessage<T>)

    fun <T, R : Any> registerMethod(method: RequestHandler<T, R>)
}
