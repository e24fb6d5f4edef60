/*
 * Handles setImmersionMode by forwarding to the host's webViewCallback and ignores the request
 * data.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.web.handler.RequestHandler
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback

class SetImmersionModeMethod(private val webView: WebViewHost) : RequestHandler<Any, Any> {

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        // The callback is never resolved, and nothing happens when the host has no
        // webViewCallback.
        webView.webViewCallback?.setImmersionMode()
    }

    override val methodName: String get() = "setImmersionMode"
}
