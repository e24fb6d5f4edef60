package com.lanlatix.frame.util

import android.net.Uri
import org.json.JSONObject
import java.net.URI

/**
 * The host of a URL ("api.example" for "https://api.example/api/"): the form the host lists hold
 * and the part host replacement swaps; the port stays in the URL. Throws on a URL without a host.
 */
fun String.hostOf(): String = URI(this).host ?: throw IllegalArgumentException("no host in $this")

/** A URL's host, or null when the text is no URL or has none. */
fun String.getHost(): String? = try {
    URI(this).host
} catch (e: Exception) {
    null
}

/** A URL's "host:port", or its host alone when it names no port; null when it has no host. */
fun String.getHostAndPort(): String? = try {
    val uri = URI(this)
    uri.host?.let { if (uri.port == -1) it else "$it:${uri.port}" }
} catch (e: Exception) {
    null
}

/** Like hostOf, but a text that is no URL comes back as it is. */
fun String.normalizeUrl(): String = try {
    hostOf()
} catch (e: Exception) {
    this
}

/**
 * A URL as stat events carry it: its path without host and query ("/a/b" for
 * "https://h/a/b?x=1"); a text that is no URL comes back as it is.
 */
fun String.toStatUri(): String = try {
    URI(this).path ?: this
} catch (e: Exception) {
    this
}

/** A URL's path ("/a/b.zip" for "https://h/a/b.zip?v=1"); "" when it has none or is no URL. */
fun String.getPathFromUrl(): String = try {
    URI(this).path.orEmpty()
} catch (e: Exception) {
    ""
}

/** The md5 of this text as hex: the name cached files and their marker files use. */
fun String.hashOf(): String = CharSequenceUtil.md5(this)

/** A link's query as name -> value (a name given without a value maps to ""). */
val Uri.queryParams: Map<String, String>
    get() = queryParameterNames.associateWith { getQueryParameter(it).orEmpty() }

/** The JSON object in this text, or null when it is empty or no JSON object. */
fun String?.toJsonObject(): JSONObject? {
    if (this.isNullOrEmpty()) return null
    return try {
        JSONObject(this)
    } catch (e: Exception) {
        null
    }
}
