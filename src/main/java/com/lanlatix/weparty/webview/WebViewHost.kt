/*
 * Gives the clients above one way to reach the view, its URLs, JS evaluation, sound tracking and
 * an optional host callback, without depending on a concrete WebView subclass.
 */
package com.lanlatix.weparty.webview

import android.webkit.ValueCallback
import android.webkit.WebView
import webview.callback.WebViewCallback

interface WebViewHost {

    val webView: WebView

    val webViewCallback: WebViewCallback?

    // Functions, not properties: the hosts are WebViews, whose getUrl()/getOriginalUrl() implement them.
    fun getOriginalUrl(): String?
    fun getUrl(): String?
    val loadUrl: String?

    // ---- WebView拦截，默认false，不拦截
    fun shouldInterceptUrl(url: String): Boolean = false

    fun loadUrl(url: String)

    fun evaluateJavascript(js: String, callBack: ValueCallback<String>? = null)

    fun addSound(soundName: String)
}
