package com.lanlatix.weparty.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse
import app.web.handler.RequestHandler as NativeMethod

class GoRechargeJSNativeMethod(private val webView: WebViewHost) : NativeMethod<Any, Any> {

    override val methodName: String
        get() = "goRecharge"

    override fun handleMethodCall(data: Any, callback: JSCallback<Any>?) {
        // Needs a FragmentActivity host. Without one, the page gets CLIENT_ERROR and no recharge
        // screen opens.
        val page = webView.webViewCallback?.getActivity() as? FragmentActivity
        if (page == null) {
            callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        WalletModule.goWalletRecharge()
        // Resolves only after goWalletRecharge has returned.
        callback?.resolve(Any())
    }
}
