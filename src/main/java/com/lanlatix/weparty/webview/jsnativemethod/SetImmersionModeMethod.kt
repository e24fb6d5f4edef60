package com.lanlatix.weparty.webview.jsnativemethod

import app.web.handler.RequestHandler
import com.lanlatix.weparty.webview.WebViewHost
import callback.JSCallback

class SetImmersionModeMethod(private val webView: WebViewHost) : RequestHandler<Any, Any> {

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        webView.webViewCallback?.setImmersionMode()
    }

    override fun getMethodName(): String {
        return "setImmersionMode"
    }
}
