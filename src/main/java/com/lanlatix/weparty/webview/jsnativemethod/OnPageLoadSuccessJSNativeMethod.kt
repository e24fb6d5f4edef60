/*
 * Handles the JS bridge call onPageLoadSuccess by notifying the host's web view callback, if one
 * is set, then resolving the JS side with a new Any object.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class OnPageLoadSuccessJSNativeMethod(
    private val webView: WebViewHost
) : NativeMethod<Any, Any> {

    companion object {}

    override val methodName: String = "onPageLoadSuccess"

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        webView.webViewCallback?.onPageLoadSuccess()
        callback?.resolve(Any())
    }
}
