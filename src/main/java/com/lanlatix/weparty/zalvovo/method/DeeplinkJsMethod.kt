/*
 * Answers the page's onDeeplink call by reading the link, closing the hosting web view first when
 * the link asks for it, then passing the link to handleLink with the current activity; the JS
 * callback is never resolved.
 */
package com.lanlatix.weparty.zalvovo.method

import android.net.Uri
import app.web.handler.RequestHandler
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.queryParams
import com.lanlatix.weparty.util.handleLink
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback

class DeeplinkJsMethod(
    private val webView: WebViewHost,
) : RequestHandler<DeeplinkData, Any> {

    override val methodName: String = "onDeeplink"

    override fun handle(data: DeeplinkData, callback: JSCallback<Any>?) {
        val link = data.deeplink
        if (link.isNotEmpty()) {
            val linkUri = Uri.parse(link)
            val queryMap = linkUri.queryParams
            // "closePrev=true" closes the current web view before the link is opened
            val closePrev = queryMap.getOrElse("closePrev") { "false" }.toBooleanStrictOrNull() ?: false
            if (closePrev) {
                webView.webViewCallback?.closeWebView()
            }
        }
        // handleLink is reached even for an empty link, and is skipped when no activity is
        // current.
        val activity = AppUtil.currentActivity()
        activity?.let { handleLink(it, link) }
    }
}
