/*
 * Exposes native calls to a game page in a WebViewHost. The page calls getConfig with JSON naming
 * a jsCallback. The bridge then fetches this game's config in the host's lifecycle scope and calls
 * that function with the result. The destroy and gameRecharge methods move to the main thread to
 * close the web view or open the wallet.
 */
package com.lanlatix.weparty.webview.game

import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import app.common.data.AppBaseHolder
import app.common.data.Result2 as DataResource
import app.game.api.GameConfigApi
import app.web.bridge.NativeMessage
import app.web.handler.RequestHandler
import app.webview.jsbridge.JsBridge
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runOnMainThread as runOnUiThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.webview.WebViewHost
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

class BSJSBridge(
    private val webView: WebViewHost, private val gameId: Long
) : JsBridge {


    override val interfaceName: String
        get() = "NativeBridge"

    /**
     * Lazy, so the service is only looked up when getConfig first needs it.
     */
    private val bsHttpService by lazy {
        App.instance.networkService.getService(GameConfigApi::class.java)
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        // A message whose type is onPay and whose data is {"a":1} runs onPay({"a":1}), so type
        // must name a global JS function.
        runJs("${message.type}(${message.data.toJson2()})")
    }

    override fun <T, R : Any> registerMethod(method: RequestHandler<T, R>) {
    }

    private fun runJs(js: String) {
        webView.evaluateJavascript(js, null)
    }

    /**
     * @param params JsCallbackParams
     */
    @JavascriptInterface
    fun getConfig(params: String) {
        // Parse errors are logged and become null, and then no reply is ever sent.
        val bsParams: JsCallbackParams? = try {
            gson.fromJson<JsCallbackParams>(params, BSParamsTypeToken().type)
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        if (bsParams == null) return
        // If the callback, owner or scope is missing, nothing is launched; otherwise the request
        // is cancelled along with the host's lifecycle.
        webView.webViewCallback?.lifeCycleOwner?.lifecycleScope?.launch {
            if (gameId == 0L) {
                return@launch
            }
            when (val result = getBSConfig(gameId)) {
                is DataResource.Success -> {
                    // gson.toJson on the JSON text wraps it as a string literal, so {"appId":1}
                    // reaches the callback as "{\"appId\":1}".
                    runJs("${bsParams.jsCallback}(${gson.toJson(result.data.toJson2())})")
                }

                is DataResource.Failure -> {
                    // Failures are only logged, and the page's callback is never called.
                    AppBaseHolder.instance.logger.error("tag_bs_config", "getBSConfigFailed, gameId:$gameId, result:$result")
                }
            }

        }

    }

    @JavascriptInterface
    fun destroy(params: String) {
        // JavascriptInterface methods are called on a background thread, so UI work is posted to
        // the main thread.
        runOnUiThread {
            webView.webViewCallback?.closeWebView()
        }
    }

    @JavascriptInterface
    fun gameRecharge(params: String) {
        runOnUiThread {
            webView.webViewCallback?.getActivity()?.run {
                Router.createRequest(this, "/wallet")
                    .navigate()
            }
        }
    }

    @JavascriptInterface
    fun gameLoaded(params: String) {

    }

    /**
     * A success whose envelope carries null data becomes Failure(CommonDataNullError), and
     * failures from the service are passed back unchanged.
     */
    private suspend fun getBSConfig(gameId:Long): DataResource<BSConfig> {
        return when (val result = bsHttpService.getBsConfig(gameId)) {
            is DataResource.Success -> {
                val data = result.data.data
                if (data == null) {
                    DataResource.Failure(CommonDataNullError())
                } else {
                    DataResource.Success(data)
                }
            }

            is DataResource.Failure -> {
                result
            }
        }
    }
    /**
     * A subclass keeps the generic type at runtime, so Gson can build JsCallbackParams.
     */
    class BSParamsTypeToken : TypeToken<JsCallbackParams?>()
}
