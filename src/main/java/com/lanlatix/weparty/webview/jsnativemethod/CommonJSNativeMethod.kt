/*
 * Handles the generic commonMethod bridge call. Only the profile method name is acted on: it
 * parses a uid and routes to the user profile screen. The JS callback is never answered.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class CommonJSNativeMethod(private val webView: WebViewHost) :
    NativeMethod<CommonMethodReq, Any> {
    override val methodName: String = "commonMethod"

    override fun handle(data: CommonMethodReq, callback: JSCallback<Any>?) {
        // Requests needing a newer build are dropped silently; for example, minVersionCode 120 on
        // versionCode 110 returns here.
        if (data.minVersionCode > AppContextHolder.versionCode) return

        if (data.method == CommonMethod.GO_PROFILE.methodName) {
            val activity = webView.webViewCallback?.getActivity() ?: return
            // A missing or non-numeric uid, such as "abc", stops navigation.
            val uid = data.params["uid"]?.toLongOrNull() ?: return
            Router.instance.createRequest(activity, "/userProfile")
                .putLong("extra_uid", uid)
                .navigate()
        }
    }
}
