/*
 * Bridge handler that asks the host callback to hide the navigation bar. It is a no-op when the
 * host has no callback. The page's callback is never resolved.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class HideNavigationBarJSNativeMethod(private val webView: WebViewHost) : NativeMethod<Any, Any> {

    override val methodName: String = "hideNavigationBar"

    override fun handleMethodCall(data: Any, callback: JSCallback<Any>?) {
        webView.webViewCallback?.hideNavigationBar()
    }
}
