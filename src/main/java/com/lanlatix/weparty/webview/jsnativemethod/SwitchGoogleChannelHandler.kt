/*
 * Handles "switchGoogleChannel" by starting the "/google_wallet" route from the host's activity.
 * It does nothing when the callback or the activity is null, and it never answers the JS callback.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import webview.jsbridge.JSCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.webview.WebViewHost
import app.web.handler.RequestHandler

class SwitchGoogleChannelHandler(val webView: WebViewHost) : RequestHandler<Any, Any> {

    override val methodName: String = "switchGoogleChannel"
    override fun handle(data: Any, callback: JSCallback<Any>?) {
        webView.webViewCallback?.getActivity()?.let {
            Router.createRequest(it, "/google_wallet").start()
        }
    }

}
