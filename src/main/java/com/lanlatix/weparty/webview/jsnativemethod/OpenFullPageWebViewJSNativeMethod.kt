/*
 * Handles openFullPageWebView by routing from the host's activity to /web/full_screen, with the
 * request's url passed as extra_url.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class OpenFullPageWebViewJSNativeMethod(
    private val webView: WebViewHost
) : NativeMethod<OpenWebPageReq, Any> {
    override val methodName: String = "openFullPageWebView"

    override fun handle(data: OpenWebPageReq, callback: JSCallback<Any>?) {
        // Without an activity the request is dropped, and no path here invokes the callback.
        val context = webView.webViewCallback?.getActivity()
            ?: return
        Router.createRequest(context, "/web/full_screen")
            .putString("extra_url", data.url)
            .start()
    }
}
