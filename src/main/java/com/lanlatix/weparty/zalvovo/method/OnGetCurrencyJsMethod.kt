/*
 * Answers onGetCurrency with a balance by mapping the request code to a Currency, querying
 * WalletModule on an IO coroutine and resolving a Router that pairs the amount with the requested
 * code.
 */
package com.lanlatix.weparty.zalvovo.method

import app.common.data.Result2
import app.web.handler.RequestHandler
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import webview.jsbridge.JSCallback

class OnGetCurrencyJsMethod : RequestHandler<CurrencyRequestData, Router> {

    override val methodName: String = "onGetCurrency"

    override fun handle(data: CurrencyRequestData, callback: JSCallback<Router>?) {
        // A new scope is made per call and not kept, so the query runs to the end and the callback
        // is resolved from the IO dispatcher.
        CoroutineScope(Dispatcher.io).launch {
            val currency = Currency.fromValue(data.code.toByte())
            // An unknown code still gets a reply, amount 0 with the requested code echoed back.
            if (currency == null) {
                callback?.resolve(Router(0, data.code))
                return@launch
            }

            val result = WalletModule.queryBalance(currency)
            // A failed query resolves the same way as an unknown code, amount 0.
            when (result) {
                is Result2.Failure -> callback?.resolve(Router(0, data.code))
                is Result2.Success -> callback?.resolve(Router(result.data, data.code))
            }
        }
    }
}
