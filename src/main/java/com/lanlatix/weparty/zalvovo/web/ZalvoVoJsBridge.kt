/*
 * Two-way bridge between a WebView-hosted game and native code, carrying JSON messages in both
 * directions. Incoming messages from JavaScript go through handleJsMessage. If the method name
 * matches a pending native-to-game call, the message is treated as that call's reply. Otherwise it
 * is routed to a handler registered through registerMethod, and the answer goes back through
 * JsBridgeCallback. Outgoing calls go through callGame. When a callback is supplied, callGame
 * records it in pendingCallbacks under a fresh id with a 10-second timeout, and the reply or the
 * timeout, whichever handles it first, settles it.
 */
package com.lanlatix.weparty.zalvovo.web

import android.webkit.JavascriptInterface
import androidx.annotation.UiThread
import app.zalvovo.request.CocosJSRequest as CocosJsRequest
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.game.GameCallRequest
import com.lanlatix.frame.game.DataCallback as GameCallback
import com.lanlatix.frame.game.GameErrorCode
import com.lanlatix.frame.game.PendingGameCallback
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.frame.util.toJsonObject
import com.lanlatix.frame.util.safeExecuteInExecutor
import com.lanlatix.weparty.webview.WebViewHost
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse
import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import app.webview.jsbridge.JsBridge
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler
import app.web.bridge.NativeMessage
import app.log.Logger3 as Logger
import org.json.JSONObject

/**
 * H5游戏与应用交互桥
 *
 */
class ZalvoVoJsBridge(
    private val webView: WebViewHost,
    override val interfaceName: String
) : BaseFrame<FrameCallback>(), JsBridge {

    /**
     * Ids start at the current time in milliseconds and increase by one per call, so ids handed
     * out by one bridge instance never repeat.
     */
    private val requestIdCounter = AtomicLong(System.currentTimeMillis())
    /**
     * Keyed by method name; registering a second handler with the same name replaces the first.
     */
    private val methodHandlers = hashMapOf<String, RequestHandler<Any, Any>>()
    /**
     * Maps the callback id of each outstanding callGame to its game callback and timeout task;
     * entries are removed on reply or on timeout.
     */
    private val pendingCallbacks = ConcurrentHashMap<String, PendingGameCallback<Any>>()


    @JavascriptInterface
    fun callNativeMethod(message: String?) {
        safeExecuteInExecutor {
            handleJsMessage(message)
        }
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        val notifyMessage = message.toJson()
        if (notifyMessage.isNullOrEmpty()) {
            Logger.e(TAG_WEB_JS_BRIDGE, "notifyNativeMessage, message is empty")
            return
        }
        // 作为转义后的字符串字面量传入，避免消息内容破坏脚本
        val js = "javascript:window.notifyMessage&&window.notifyMessage(${JSONObject.quote(notifyMessage)})"
        safeExecuteInExecutor {
            webView.evaluateJavascript(js, null)
        }

    }

    @UiThread
    override fun <T, R : Any> registerMethod(method: RequestHandler<T, R>) {
        @Suppress("UNCHECKED_CAST")
        methodHandlers[method.methodName] = method as RequestHandler<Any, Any>
    }

    /**
     * 调用游戏内方法，传入callback时等待游戏回调，超时则回调失败
     */
    fun callGame(methodName: String, data: Any, callback: GameCallback<Any>? = null) {
        Logger.d(TAG_COCOS_GAME_WEB_CALL, "callGame start, methodName:$methodName data:$data")
        // A callback id is allocated only when a callback is given, so fire-and-forget calls carry
        // a null id.
        val callbackId = callback?.run {
            nextCallbackId()
        }
        // The payload is serialized here and then embedded as a string inside JsCallRequest, which
        // is serialized again, so the game receives the GameCallRequest JSON as the string value
        // of its data field.
        val dataString = (GameCallRequest(
            callbackId,
            data
        )).toJson()
        if (dataString.isNullOrEmpty()) {
            Logger.e(TAG_COCOS_GAME_WEB_CALL, "callGame, data:$data to json is null")
            callback?.onError(GameErrorCode.DATA_TO_JSON_ERROR.code)
            return
        }

        if (callback != null) {
            val timeoutTask = Runnable {
                Logger.e(TAG_GAME_CALL_GAME, "callGame, data:$data callback timeout")
                pendingCallbacks.remove(callbackId)
                callback.onError(GameErrorCode.CALLBACK_TIMEOUT.code)
            }
            // The pending entry and its timeout are registered before the script runs, so a reply
            // that arrives quickly still finds its callback.
            pendingCallbacks[callbackId!!] = PendingGameCallback(callback, timeoutTask)
            postDelayed(timeoutTask, DEFAULT_CALLBACK_TIMEOUT)
        }
        callJavascript("javascript:callGameMethod(${JsCallRequest(methodName, dataString).toJson()})")
    }

    /**
     * 在WebView线程执行JavaScript
     */
    fun callJavascript(js: String) {
        val webView = webView.webView
        // Calls made while the WebView is detached from its window are dropped after logging; they
        // are not queued.
        if (!webView.isAttachedToWindow) {
            Logger.e(TAG_COCOS_GAME_WEB_CALL, "callJavascript, webview is null or invalid")
            return
        }
        // Posting runs evaluateJavascript on the view's own thread whatever thread callGame was
        // called from.
        webView.post {
            webView.evaluateJavascript(js, null)
        }
    }

    /**
     * Returns a handler's outcome to JavaScript under the callbackMethod name that the request
     * supplied; resolve, reject and onError all end in sendResponse.
     */
    inner class JsBridgeCallback(
        val callbackId: String,
        val methodName: String?
    ) : JSCallback<Any> {

        override fun reject(code: Int, message: String?) {
            Logger.e(
                TAG_WEB_JS_BRIDGE,
                "reject, methodName:$methodName, callbackId:$callbackId, error:${message.orEmpty()}"
            )
            sendResponse(JSResponse<Any>(code, message.orEmpty(), callbackId))
        }

        override fun resolve(data: Any) {
            sendResponse(JSResponse(callbackId = callbackId, data = data))
        }

        override fun onError(error: JSResponse.JSError) {
            Logger.e(
                TAG_WEB_JS_BRIDGE,
                "reject, methodName:$methodName, callbackId:$callbackId, error:${error.message}"
            )
            sendResponse(JSResponse<Any>(error.code, error.message, callbackId))
        }

        private fun sendResponse(response: JSResponse<out Any?>) {
            val id = callbackId
            // An empty id means the request named no callbackMethod, so the response is logged and
            // dropped.
            if (id.isEmpty()) {
                Logger.w(
                    TAG_WEB_JS_BRIDGE,
                    "sendResponseToJS, methodName:$methodName, response:$response, callbackId is empty"
                )
                return
            }
            safeExecuteInExecutor {
                // The response travels as an ordinary callGame whose method name is the callback
                // id; no callback is passed, so no timeout is set.
                callGame(id, response)
            }
        }
    }

    /**
     * 执行JS调用的方法
     */
    fun invokeRegisteredMethod(request: CocosJsRequest, callback: JsBridgeCallback) {
        val methodName = request.methodName
        if (methodName.isEmpty()) {
            return callback.onError(JSResponse.JSError.REQUEST_METHOD_NAME_NULL)
        }
        val method = methodHandlers[methodName]
            ?: return callback.onError(JSResponse.JSError.CLIENT_NO_REGISTER_HANDLE_METHOD)
        // The handler's declared input type selects how the raw data is decoded. With Any the
        // handler gets a fresh Any() and the data is ignored. With Void it gets null. With String
        // it gets the raw text. Any other class is parsed from JSON.
        val dataType = RequestHandler.resolveDataType(method)
            ?: return callback.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
        val strData = request.data
        @Suppress("UNCHECKED_CAST")
        val nonNullType = dataType as Class<Any?>
        val data: Any? = when {
            nonNullType == Any::class.java -> {
                @Suppress("UNCHECKED_CAST")
                (method as RequestHandler<Any, Any>).handle(Any(), callback)
                return
            }
            nonNullType == Void::class.java -> {
                @Suppress("UNCHECKED_CAST")
                (method as RequestHandler<Any?, Any>).handle(null, callback)
                return
            }
            // For any type except Any and Void, missing or empty data leaves data null and ends in
            // CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR.
            strData.isNullOrEmpty() -> {
                null
            }
            nonNullType == String::class.java -> {
                strData
            }
            else -> {
                strData.fromJson(nonNullType)
            }
        }

        if (data == null) {
            callback.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        @Suppress("UNCHECKED_CAST")
        (method as RequestHandler<Any, Any>).handle(data, callback)
    }

    /**
     * h5调用方法的回调的处理
     */
    fun handleCallbackResponse(request: CocosJsRequest, callback: PendingGameCallback<Any>) {
        // The timeout is cancelled before anything else, so a reply that fails to parse still
        // reports its own error and not CALLBACK_TIMEOUT.
        removeCallbacks(callback.timeoutTask)
        val methodCallback = callback.gameCallback
        val json = request.data.toJsonObject()

        if (json == null) {
            methodCallback.onError(GameErrorCode.CALLBACK_DATA_NULL.code)
            return
        }

        // optInt gives 0 when "code" is absent or not numeric, and any value other than
        // GameErrorCode.SUCCESS.code is passed to onError unchanged.
        val code = json.optInt("code")

        if (code != GameErrorCode.SUCCESS.code) {
            methodCallback.onError(code)
            return
        }

        // Callbacks typed Any or Void succeed without reading "data"; other types require a
        // decodable "data" field.
        val dataClazz = GameCallback.getDataClass(methodCallback)

        if (dataClazz == null) {
            methodCallback.onError(GameErrorCode.DATA_TYPE_ERROR.code)
            return
        }

        if (dataClazz == Any::class.java) {
            methodCallback.onSuccess(Any())
            return
        }

        // Void-typed callbacks succeed with no value.
        if (dataClazz == Void::class.java) {
            methodCallback.onSuccess(voidResult())
            return
        }

        // optJSONObject returns null unless "data" holds a JSON object. For example,
        // {"data":"abc"} for a String callback ends in DATA_PARSE_ERROR. An object is
        // re-serialized and passed as text for String, or parsed into dataClazz otherwise.
        val data = (json.optJSONObject("data")?.toString())?.let {
            when {
                dataClazz == Void::class.java -> {
                    null
                }

                it.isEmpty() -> {
                    null
                }

                dataClazz == String::class.java -> {
                    it
                }

                else -> {
                    it.fromJson(dataClazz)
                }
            }
        }
        if (data == null) {
            methodCallback.onError(GameErrorCode.DATA_PARSE_ERROR.code)
            return
        }
        methodCallback.onSuccess(data)
    }

    private fun nextCallbackId(): String {
        return requestIdCounter.incrementAndGet().toString()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> voidResult(): T = null as T

    /**
     * 解析H5传入的数据
     */
    @UiThread
    private fun handleJsMessage(message: String?) {
        val request = CocosJsRequest.parse(message)
        val id = request.methodName
        // Removing the entry here delivers each reply at most once; a method name that matches no
        // pending id falls through to the registered handlers.
        val callback = pendingCallbacks.remove(id)
        if (callback != null) {
            handleCallbackResponse(request, callback)
            return
        }

        // A request without callbackMethod gets an empty callback id, so its handler's result is
        // dropped in sendResponse.
        invokeRegisteredMethod(request, JsBridgeCallback(request.callbackMethod.orEmpty(), request.methodName))
    }

    companion object {
        const val TAG_WEB_JS_BRIDGE = "tag_web_view_js_bridge"
        const val TAG_GAME_CALL_GAME = "tag_game_call_game"
        const val TAG_COCOS_GAME_WEB_CALL = "tag_cocos_web_call"
        const val DEFAULT_CALLBACK_TIMEOUT = 10_000L // 毫秒
    }

    /**
     * 原生调用H5的游戏方法数据
     */
    inner class JsCallRequest(
        @SerializedName("method")
        private val method: String,
        @SerializedName("data")
        private val data: String?
    )
}
