/*
 * Handles openInPhoneBrowser by starting an ACTION_VIEW intent for the requested url from the
 * host's activity, so the system chooses which app opens it.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.content.Intent
import android.net.Uri
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class OpenInPhoneBrowserJSNativeMethod(
    private val webView: WebViewHost
) : NativeMethod<OpenWebPageReq, Any> {

    override val methodName: String = "openInPhoneBrowser"

    override fun handle(data: OpenWebPageReq, callback: JSCallback<Any>?) {
        val context = webView.webViewCallback?.getActivity() ?: return
        // Any failure, such as no installed app able to handle the URI, is swallowed, and the
        // callback is never invoked.
        try {
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
            context.startActivity(urlIntent)
        } catch (ignore: Exception) {
        }

    }
}
