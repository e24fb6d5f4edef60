/*
 * Bridge handler for the page's goFeedback call. It looks up the host activity and routes to the
 * feedback screen, passing the request's type along. If there is no activity, nothing happens. The
 * page's callback is never called.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class GoFeedbackJSNativeMethod(private val webView: WebViewHost) : NativeMethod<GoFeedbackReq, Any> {

    override val methodName: String = "goFeedback"

    override fun handleMethodCall(data: GoFeedbackReq, callback: JSCallback<Any>?) {
        webView.webViewCallback?.getActivity()?.let { activity ->
            Router.instance.createRequest(activity, "/feedback")
                .putExtra("extra_feedback_type", data.type.toIntOrNull())
                .navigate()
        }
    }
}
