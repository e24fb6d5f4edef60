package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.webview.WebViewHost
import jsbridge.JSCallback
import nativebridge.NativeMethod

class HideNavigationBarJSNativeMethod(private val webView: WebViewHost) : NativeMethod<Any, Any> {

    override val methodName: String = "hideNavigationBar"

    override fun handleMethodCall(data: Any, callback: JSCallback<Any>?) {
        // Does nothing when the WebView has no host callback.
        webView.getWebViewCallback()?.hideNavigationBar()
    }
}
