package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class OpenFullPageWebViewJSNativeMethod(
    private val webView: WebViewHost
) : NativeMethod<OpenWebPageRequest, Any> {
    override val methodName: String = "openFullPageWebView"

    override fun handle(data: OpenWebPageRequest, callback: JSCallback<Any>?) {
        val context = webView.getWebViewCallback()?.activity
            ?: return
        Router.createRequest(context, "/web/full_screen")
            .putString("extra_url", data.url)
            .start()
    }
}
