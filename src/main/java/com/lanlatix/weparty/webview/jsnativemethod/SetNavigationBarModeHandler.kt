package com.lanlatix.weparty.webview.jsnativemethod

import callback.JSCallback
import com.lanlatix.weparty.webview.WebViewHost
import com.lanlatix.weparty.webview.constant.NavigationBarMode
import app.web.handler.RequestHandler

class SetNavigationBarModeHandler(val webView: WebViewHost) : RequestHandler<SetNavigationBarModeReq, Any> {

    private val methodName = "setNavigationBarMode"

    override fun getMethodName(): String = methodName

    override fun handle(data: SetNavigationBarModeReq, callback: JSCallback<Any>?) {
        webView.getWebViewCallback()?.setNavigationBarMode(NavigationBarMode.fromValue(data.mode))
    }
}
