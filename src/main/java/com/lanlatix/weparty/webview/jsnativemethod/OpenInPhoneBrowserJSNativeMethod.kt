package com.lanlatix.weparty.webview.jsnativemethod

import android.content.Intent
import android.net.Uri
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class OpenInPhoneBrowserJSNativeMethod(
    private val webView: WebViewHost
) : NativeMethod<OpenWebPageRequest, Any> {

    override val methodName: String = "openInPhoneBrowser"

    override fun handle(data: OpenWebPageRequest, callback: JSCallback<Any>?) {
        val context = webView.getWebViewCallback()?.activity ?: return
        try {
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
            context.startActivity(urlIntent)
        } catch (ignore: Exception) {
        }

    }
}
