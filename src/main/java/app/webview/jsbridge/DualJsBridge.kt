/*
 * Joins a WebView bridge and a ZalvoVoJsBridge under one interface name, so both kinds of page
 * script can reach native code. Each registered handler goes to both bridges. Native messages are
 * pushed only through the WebView bridge. postMessageToNative calls go to the WebView bridge, and
 * callNativeMethod calls go to the cocos bridge.
 */
package app.webview.jsbridge

import android.webkit.JavascriptInterface
import androidx.annotation.UiThread
import app.web.bridge.NativeMessage
import app.web.handler.RequestHandler
import com.lanlatix.weparty.zalvovo.web.ZalvoVoJsBridge
import com.lanlatix.weparty.webview.WebViewHost

class DualJsBridge(webView: WebViewHost, override val interfaceName: String) : JsBridge {

    private val webViewBridge = WebViewJsBridge(webView, interfaceName)
    val cocosBridge = ZalvoVoJsBridge(webView, interfaceName)

    @UiThread
    override fun <T, R : Any> registerMethod(method: RequestHandler<T, R>) {
        webViewBridge.registerMethod(method)
        cocosBridge.registerMethod(method)
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        webViewBridge.notifyNativeMessage(message)
    }

    @JavascriptInterface
    fun postMessageToNative(data: String?) {
        webViewBridge.postMessageToNative(data)
    }

    @JavascriptInterface
    fun callNativeMethod(data: String?) {
        cocosBridge.callNativeMethod(data)
    }
}
