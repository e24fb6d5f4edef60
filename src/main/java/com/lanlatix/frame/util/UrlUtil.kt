package com.lanlatix.frame.util

import java.net.URI

/** The host of this URL, with ":port" when the URL names one; empty when it has none. */
fun String.extractHost(): String {
    val uri = runCatching { URI(this) }.getOrNull() ?: return ""
    val host = uri.host ?: return ""
    return if (uri.port > 0) "$host:${uri.port}" else host
}

/**
 * The key the image size templates are stored under for [url]: its host (the templates are kept
 * per CDN host).
 */
fun getUrlExtension(url: String): String = runCatching { URI(url).host }.getOrNull() ?: ""

object UrlUtil {
    /** A stable key for a download URL (the md5 of the whole URL), the same one DownloadManager gives its tasks. */
    fun getUrlKey(url: String): String = url.toTaskId()
}
