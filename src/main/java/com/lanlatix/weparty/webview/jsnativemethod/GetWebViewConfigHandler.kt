/*
 * Tells the web page whether the host's WebView renders with hardware acceleration, judged from
 * the view's current layer type.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.view.View
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

/**
 * 获取webViewConfig配置项
 */
class GetWebViewConfigHandler(private val webView: WebViewHost) : NativeMethod<Any, GetWebViewConfigRes> {

    override val methodName: String
        get() = "getWebViewConfig"

    override fun handle(data: Any, callback: JSCallback<GetWebViewConfigRes>?) {
        // Any layer type other than software counts as accelerated here, so LAYER_TYPE_NONE also
        // yields true.
        callback?.resolve(GetWebViewConfigRes(isHardwareAccelerated = webView.webView.layerType != View.LAYER_TYPE_SOFTWARE))
    }
}
