package com.lanlatix.weparty.webview.payermax

import android.app.Application
import com.talnero.easysdk.entry.SPEasySDK

/**
 * Starts the PayerMax web-pay SDK at app start, so its pages (SpWebViewClient,
 * PayerMaxChromeClient) find it set up.
 */
object PayMaxInitializer {
    // The merchant account is the payment provider's; the tree holds none.
    private const val MERCHANT_ID = ""

    fun init(app: Application) {
        SPEasySDK.init(app, MERCHANT_ID)
    }
}
