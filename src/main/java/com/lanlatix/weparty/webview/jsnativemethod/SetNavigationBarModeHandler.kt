/*
 * Handles "setNavigationBarMode" by mapping the integer through NavigationBarMode.fromValue and
 * passing it to the host's callback. Nothing happens when that callback is null, and the JS
 * callback is never answered.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import webview.jsbridge.JSCallback
import com.lanlatix.weparty.webview.WebViewHost
import com.lanlatix.weparty.webview.constant.NavigationBarMode
import app.web.handler.RequestHandler

class SetNavigationBarModeHandler(val webView: WebViewHost) : RequestHandler<SetNavigationBarModeReq, Any> {

    override val methodName: String = "setNavigationBarMode"
    override fun handle(data: SetNavigationBarModeReq, callback: JSCallback<Any>?) {
        webView.webViewCallback?.setNavigationBarMode(NavigationBarMode.fromValue(data.mode))
    }
}
