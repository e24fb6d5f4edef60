package com.lanlatix.frame.webview.loader

/**
 * A web view's resource request as the loaders read it.
 */
data class WebResourceRequest(
    val url: String,
    val method: String,
    val requestHeaders: Map<String, String>,
    val isForMainFrame: Boolean,
    val isRedirect: Boolean
)
