/*
 * Replies to getSelectPayChannelCountry with the wallet's currency label as the selected pay
 * channel country, and sends nothing when no callback is given.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.module.wallet.WalletModule
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

/**
 * 获取选择的支付渠道国家
 */
class GetSelectPayChannelCountryHandler : NativeMethod<Any, PayChannelCountryRes> {

    override val methodName: String
        get() = "getSelectPayChannelCountry"

    override fun handle(data: Any, callback: JSCallback<PayChannelCountryRes>?) {
        callback?.resolve(PayChannelCountryRes(selectedPayChannelCountry = WalletModule.getCurrencyLabel()))
    }
}
