/*
 * Handles the closeWindow bridge call by asking the host's callback to close the web view,
 * ignoring the request data.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class CloseWindowJSNativeMethod(private val webView: WebViewHost) :
    NativeMethod<Any, Any> {
    override val methodName: String = "closeWindow"

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        // Does nothing without a host callback, and the JS callback is never answered.
        webView.webViewCallback?.closeWebView()
    }
}
