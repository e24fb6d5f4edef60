package com.lanlatix.frame.webview.loader

import android.webkit.WebResourceResponse

/**
 * Loads a web view's resource itself; null lets the web view load it.
 */
interface ResourceLoader {
    fun interceptRequest(request: WebResourceRequest): WebResourceResponse?
}
