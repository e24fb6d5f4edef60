package com.lanlatix.frame.webview.loader

import com.lanlatix.frame.webview.stat.WebViewStatEvent

/**
 * Reports one resource the loader served (web_view "load"): where it came from, how it answered
 * and how long it took, with the request's headers.
 */
internal fun ResourceLoader.reportLoad(
    type: LoaderType,
    url: String,
    method: String,
    cacheType: WebViewStatEvent.Cache,
    isForMainFrame: Boolean,
    statusCode: Int,
    protocol: String,
    requestHeaders: Map<String, String>,
    responseHeaders: Map<String, String>,
    loadTime: Long
) {
    WebViewStatEvent(WebViewStatEvent.Action.LOAD).apply {
        getUriParam().set(url)
        getTypeParam().set(type.type)
        getMethodParam().set(method)
        getCacheParam().set(cacheType)
        getPageParam().set(if (isForMainFrame) 1 else 0)
        getCodeParam().set(statusCode)
        getProtocolParam().set(protocol)
        getDurationParam().set(loadTime)
        putAllParams(adjustHeaders(requestHeaders) + adjustHeaders(responseHeaders, "response_"))
        reportAsync()
    }
}

/**
 * Headers as stat params: each key prefixed, lower-cased, so request and response headers stay
 * apart from each other and from the event's own params.
 */
internal fun ResourceLoader.adjustHeaders(headers: Map<String, String>, prefix: String = "request_"): Map<String, String> =
    headers.entries.associate { (key, value) -> prefix + key.lowercase() to value }
