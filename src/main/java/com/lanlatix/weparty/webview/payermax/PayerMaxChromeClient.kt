/*
 * Wraps the SDK chrome client so that an optional app delegate also gets progress and title
 * updates, each time after the base handling has run. File chooser requests work the other way
 * round: they go to the delegate first and reach the base only when no delegate was given.
 */
package com.lanlatix.weparty.webview.payermax

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.lanlatix.weparty.webview.WebViewChromeClient
import com.talnero.easysdk.web.util.SPWebHelper
import com.talnero.easysdk.web.view.SPBaseChromeClient

class PayerMaxChromeClient(webHelper: SPWebHelper, private val delegate: WebViewChromeClient?) : SPBaseChromeClient(webHelper) {

    override fun onProgressChanged(webView: WebView?, progress: Int) {
        super.onProgressChanged(webView, progress)
        delegate?.onProgressChanged(webView, progress)
    }

    override fun onReceivedTitle(webView: WebView?, title: String?) {
        super.onReceivedTitle(webView, title)
        delegate?.onReceivedTitle(webView, title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // With a null delegate the ?. call yields null, so the elvis falls back to the base. A
        // present delegate's true or false is returned as is and the base is skipped.
        return delegate?.onShowFileChooser(webView, filePathCallback, fileChooserParams) ?: super.onShowFileChooser(
            webView,
            filePathCallback,
            fileChooserParams
        )
    }
}
