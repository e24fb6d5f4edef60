package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.webview.WebViewHost
import jscallback.JSCallback
import jsnative.NativeMethod

class OnPageLoadSuccessJSNativeMethod(
    private val webView: WebViewHost
) : NativeMethod<Any, Any> {

    companion object

    override val methodName: String = "onPageLoadSuccess"

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        webView.getWebViewCallback()?.onPageLoadSuccess()
        callback?.resolve(Any())
    }
}
