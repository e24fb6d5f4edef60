/*
 * Helpers that pick a charset and a MIME type for web content, either from an HTTP Content-Type
 * header or from a URL. Header parsing goes through OkHttp's media type parser, and any parse
 * failure ends in the caller's default or null rather than an exception. For URLs, the platform
 * extension table is tried first, and a small suffix check on the path is used when the table
 * gives nothing.
 */
package com.lanlatix.weparty.webview.util

import android.net.Uri
import android.webkit.MimeTypeMap
import java.nio.charset.Charset
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * For "text/html; charset=utf-8" this returns "UTF-8". A missing header, an unparsable header or
 * one without a charset all give the default, which is the platform charset's name unless the
 * caller passes one.
 */
fun getCharsetOrDefault(headers: Headers, default: String = Charset.defaultCharset().name()): String {
    return runCatching {
        headers["Content-Type"]?.toMediaTypeOrNull()?.charset()?.toString() ?: default
    }.getOrDefault(default)
}

/**
 * Parameters are dropped, so "text/html; charset=utf-8" gives "text/html". A null headers object,
 * a missing header or an unparsable one gives null.
 */
fun getMimeTypeFromHeaders(headers: Headers?): String? {
    return runCatching {
        headers?.get("Content-Type")?.toMediaTypeOrNull()?.let { "${it.type}/${it.subtype}" }
    }.getOrNull()
}

fun getMimeTypeFromUrl(_url: String, default: String = "text/html"): String {
    // Every '@' is replaced with '_' before both lookups, so the fallback path check also sees the
    // replaced URL.
    val correctUrl = _url.replace("@", "_")
    var type: String? = null
    runCatching {
        val extension = MimeTypeMap.getFileExtensionFromUrl(correctUrl)
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
    // If the extension is unknown or the lookup throws, type stays null and the suffix check
    // decides.
    return type ?: getMimeTypeFromPath(correctUrl, default)
}

/**
 * url解析mime_type失败时，使用简单路径识别
 */
private fun getMimeTypeFromPath(url: String, default: String) = runCatching {
    // The path excludes the query, so "a.js?v=2" still matches ".js". Matching is case-sensitive,
    // so ".PNG" falls through to the default.
    Uri.parse(url).path?.let {
        when {
            it.endsWith(".css") -> "text/css"   // css
            it.endsWith(".js") -> "application/javascript"  // js
            it.endsWith(".jpg") || it.endsWith(".gif") ||
            it.endsWith(".png") || it.endsWith(".jpeg") ||
            it.endsWith(".webp") || it.endsWith(".bmp") ||
            it.endsWith(".ico") -> "image/*"    // 图片

            else -> when {
                it.endsWith(".json") -> "application/json"  // json
                else -> default
            }
        }
    }
}.getOrNull() ?: default
