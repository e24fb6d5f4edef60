/*
 * Runs a purchase through the wallet module for the product the page describes, on the Google pay
 * channel. It then shows a toast and resolves the JS callback with true or false.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.recharge.ProductInfo
import app.common.data.Result2
import viewmodel.ToastHelper

class LaunchGooglePayJSNativeMethod(private val webView: WebViewHost) : NativeMethod<LaunchGooglePayReq, GooglePayRes> {
    override val methodName: String = "launchGooglePay"

    override fun handle(data: LaunchGooglePayReq, callback: JSCallback<GooglePayRes>?) {
        // Without a host activity the call returns at once and the callback is never answered.
        val activity = webView.webViewCallback?.getActivity() ?: return
        // A SupervisorJob on the main dispatcher launches the purchase, and the toasts below run
        // on that thread.
        CoroutineScope(SupervisorJob() + Dispatcher.main()).launch {
            val productInfo = ProductInfo(
                data.productId,
                data.skuId,
                productType = data.productType,
                channel = PayChannel.Google.value
            )
            val result = WalletModule.purchaseProduct(activity, productInfo, data.orderId)
            when(result){
                is Result2.Success -> {
                    ToastHelper.showToastRes(R.string.common_buy_success)
                    callback?.resolve(GooglePayRes(true))
                }
                is Result2.Failure -> {
                    ToastHelper.showToastRes(R.string.common_failed)
                    // Failure still resolves rather than erroring, so the page reads the outcome
                    // only from the boolean.
                    callback?.resolve(GooglePayRes(false))
                }
            }
        }
    }
}
