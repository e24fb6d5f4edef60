/*
 * Bridge handler for goLuckyGameRank. It opens the rank screen with a fixed rank type, but only
 * from a FragmentActivity host. The page's callback is resolved on both paths.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class GoLuckyGameRankJSNativeMethod(private val webView: WebViewHost) : NativeMethod<Any, Any> {

    override val methodName: String = "goLuckyGameRank"

    override fun handleMethodCall(data: Any, callback: JSCallback<Any>?) {
        val activity = webView.webViewCallback?.getActivity() as? FragmentActivity
        if (activity == null) {
            // It resolves even though nothing opened, so the page can't tell that navigation was
            // skipped.
            callback?.resolve(Any())
            return
        }
        Router.instance.createRequest(activity, "/rank")
            .putExtra("extra_rank_type", 50)
            .navigate()
        // Resolves after navigate() returns, not after the rank screen shows.
        callback?.resolve(Any())
    }
}
