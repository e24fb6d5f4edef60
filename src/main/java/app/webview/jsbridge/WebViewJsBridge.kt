/*
 * Takes JSON requests from page script through postMessageToNative, moves them to the main thread
 * and routes each one to the RequestHandler registered under its method name. Before dispatch, the
 * current and original page URLs are checked against JSBridgeManager's allow and restrict lists,
 * and any failure becomes an error response. Each request gets a JsResponseCallback, which
 * serializes a JSResponse and calls window.<callbackId>(json) in the page. notifyNativeMessage
 * sends unrequested messages to window.notifyMessage. The handlers map is shared: registerMethod
 * writes it, and dispatch and the built-in isBridgeSupport handler read it.
 */
package app.webview.jsbridge

import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.annotation.UiThread
import app.log.Logger3
import app.web.bridge.JSRequest
import app.web.bridge.NativeMessage
import app.web.handler.RequestHandler
import com.lanlatix.frame.data.json.fromJson3
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.util.runOnMainThread as runOnUiThread
import com.lanlatix.weparty.webview.WebViewHost
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.webview.jsbridge.manager.JSBridgeManager
import webview.jsbridge.JSCallback

class WebViewJsBridge(val webView: WebViewHost, override val interfaceName: String) :
    JsBridge {

    /**
     * Keyed by method name; registering the same name again replaces the earlier handler.
     */
    private val handlers = HashMap<String, RequestHandler<Any, Any>>()

    companion object {
        private const val TAG = "tag_web_view_js_bridge"
        // Accepts dotted identifiers made of letters, digits, underscore and dollar, where no
        // segment starts with a digit: "cb_1" and "app.cb" pass, while "1cb" and "cb()" fail. The
        // callback id is pasted raw into a script as window.<id>, so only such names are used.
        private val CALLBACK_ID_PATTERN =
            Regex("^[\\p{L}_$][\\p{L}\\p{N}_$]*(\\.[\\p{L}_$][\\p{L}\\p{N}_$]*)*$")
    }

    init {
        // Runs on construction, so isBridgeSupport is always present and appears in its own
        // answers.
        registerMethod(IsBridgeSupportHandler())
    }

    @JavascriptInterface
    fun postMessageToNative(data: String?) {
        // JavascriptInterface methods are called off the main thread, so handling is posted to the
        // main thread, where handlers and WebView calls then run.
        runOnUiThread {
            handleRequest(data)
        }
    }

    @UiThread
    private fun handleRequest(data: String?) {
        val request = JSRequest.parse(data)
        // The callback is built before any check, so denied or malformed requests still get an
        // error reply when the callback id is usable.
        val callback = JsResponseCallback(request.callbackId, request.methodName)
        if (isClientDenied()) {
            callback.onError(JSResponse.JSError.CLIENT_DENIED)
            return
        }
        val type = request.type
        // Only type 1 is dispatched; any other type is answered with UNKNOWN_REQUEST_TYPE.
        if (type == 1) {
            dispatchRequest(request, callback)
        } else {
            callback.onError(JSResponse.JSError.UNKNOWN_REQUEST_TYPE)
        }
    }

    fun dispatchRequest(request: JSRequest, callback: JsResponseCallback) {
        if (request.methodName.isEmpty()) {
            callback.onError(JSResponse.JSError.REQUEST_METHOD_NAME_NULL)
            return
        }

        val handler = handlers[request.methodName]
        if (handler == null) {
            callback.onError(JSResponse.JSError.CLIENT_NO_REGISTER_HANDLE_METHOD)
            return
        }

        // The resolved class decides how request data is converted below; null is answered with a
        // data type error and the handler is not called.
        val dataCls = RequestHandler.resolveDataType(handler)
        if (dataCls == null) {
            callback.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
            return
        }

        val requestData = request.data
        // Handlers typed as Any get a fresh Any() whatever data was sent.
        if (dataCls == Any::class.java) {
            handler.handle(Any(), callback)
            return
        }
        // A Void handler is called with null.
        if (dataCls == Void::class.java) {
            @Suppress("UNCHECKED_CAST")
            (handler as RequestHandler<Any?, Any>).handle(null, callback)
            return
        }

        // Null or empty data becomes null. String handlers get the raw text, so "abc" arrives
        // unchanged. Other types are parsed from JSON with fromJson3.
        val data = if (requestData.isNullOrEmpty()) {
            null
        } else if (dataCls == String::class.java) {
            requestData
        } else {
            requestData.fromJson3(dataCls)
        }

        // A null result (missing data or a failed parse) is reported as a parse error and
        // the handler is not called.
        if (data != null) {
            handler.handle(data, callback)
        } else {
            callback.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
        }
    }

    /**
     * Denied unless the current or the original URL is allowed, and also denied if either one is
     * restricted. For example, an allowed current URL with a restricted original URL is denied. A
     * null URL is checked as an empty string.
     */
    fun isClientDenied(): Boolean {
        val curUrl = webView.getUrl() ?: ""
        val originUrl = webView.getOriginalUrl() ?: ""
        val isInterUrl =
            JSBridgeManager.getInstance().isAllowedUrl(curUrl) || JSBridgeManager.getInstance().isAllowedUrl(
                originUrl
            )
        return !isInterUrl || JSBridgeManager.getInstance().isRestrictedUrl(curUrl) || JSBridgeManager.getInstance().isRestrictedUrl(
            originUrl
        )
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        val json = message.toJson2()
        if (json.isNullOrEmpty()) {
            Logger3.log(TAG, "notifyNativeMessage, message is empty")
            return
        }
        // The JSON goes inside a single-quoted script string. Backslashes are escaped first, so
        // the later escapes are not doubled. Quotes, CR, LF and U+2028/U+2029 would otherwise end
        // or break the literal, so "it's" becomes "it\'s".
        val escaped = json.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\n", "\\n").replace("\r", "\\r")
            .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
        // The && guard skips the call when the page defines no notifyMessage.
        val js = "javascript:window.notifyMessage&&window.notifyMessage('$escaped')"
        runOnUiThread {
            webView.evaluateJavascript(js, null)
        }
    }

    @UiThread
    @Suppress("UNCHECKED_CAST")
    override fun <T, R : Any> registerMethod(method: RequestHandler<T, R>) {
        // Stored with an unchecked cast. dispatchRequest converts the data to the handler's
        // resolved class before calling it.
        handlers[method.methodName] = method as RequestHandler<Any, Any>
    }

    /**
     * One per request. resolve, reject and onError all end in sendResponse with the same callback
     * id.
     */
    inner class JsResponseCallback(
        val callbackId: String,
        private val methodName: String?
    ) : JSCallback<Any> {

        override fun resolve(data: Any) {
            val response = JSResponse(data = data, callbackId = callbackId)
            sendResponse(response)
        }

        override fun reject(code: Int, message: String?) {
            Logger3.log(TAG, "reject, methodName:${methodName}, callbackId:$callbackId, error:${message ?: ""}")
            // A null reject message is sent as an empty string.
            val response = JSResponse<Any>(code= code,message = message ?: "", callbackId = callbackId)
            sendResponse(response)
        }

        override fun onError(error: JSResponse.JSError) {
            Logger3.log(TAG, "reject, methodName:${methodName}, callbackId:$callbackId, error:${error.message}")
            val response = JSResponse<Any>(
                code = error.code,
                message = error.message,
                callbackId = callbackId
            )
            sendResponse(response)
        }

        private fun sendResponse(response: JSResponse<Any>) {
            // With no callback id, the response is only logged and the page gets no reply.
            if (TextUtils.isEmpty(callbackId)) {
                Logger3.log(
                    TAG,
                    "sendResponseToJS, methodName:${methodName}, response:$response, callbackId is empty"
                )
                return
            }
            // An id that fails the pattern is dropped rather than spliced into the script.
            if (!CALLBACK_ID_PATTERN.matches(callbackId)) {
                Logger3.log(
                    TAG,
                    "sendResponseToJS, methodName:${methodName}, response:$response, callbackId is invalid"
                )
                return
            }
            val responseJson = response.toJson2()
            if (responseJson.isNullOrEmpty()) {
                Logger3.log(
                    TAG,
                    "sendResponseToJS, methodName:${methodName}, response:$response, to json error"
                )
                return
            }
            // Posted to the main thread, so a callback can be completed from any thread.
            runOnUiThread {
                evaluateJavascript("javascript:window.$callbackId($responseJson)")
            }
        }

        fun evaluateJavascript(script: String) {
            webView.evaluateJavascript(script, null)
        }
    }

    inner class IsBridgeSupportHandler :
        RequestHandler<Map<String, List<String>>, Map<String, Boolean>> {
        override val methodName: String = "isBridgeSupport"

        override fun handle(
            data: Map<String, List<String>>,
            callback: JSCallback<Map<String, Boolean>>?
        ) {
            // Expects a body like {"data":["a","b"]}; a missing "data" key is answered with a data
            // type error.
            val methods = data["data"]
            if (methods == null) {
                callback?.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
                return
            }
            // Maps each asked name to whether a handler is registered, e.g.
            // ["isBridgeSupport","foo"] gives {isBridgeSupport=true, foo=false} when foo is
            // unregistered.
            val result = methods.associateWith {
                handlers.containsKey(it)
            }
            callback?.resolve(result)
        }
    }
}
