package com.lanlatix.frame.util

import org.json.JSONObject
import java.net.URI

/**
 * The host of a URL ("api.example" for "https://api.example/api/"): the form the host lists hold
 * and the part host replacement swaps; the port stays in the URL. Throws on a URL without a host.
 */
fun String.hostOf(): String = URI(this).host ?: throw IllegalArgumentException("no host in $this")

/** Like hostOf, but a text that is no URL comes back as it is. */
fun String.normalizeUrl(): String = try {
    hostOf()
} catch (e: Exception) {
    this
}

/** The JSON object in this text, or null when it is empty or no JSON object. */
fun String?.toJsonObject(): JSONObject? {
    if (this.isNullOrEmpty()) return null
    return try {
        JSONObject(this)
    } catch (e: Exception) {
        null
    }
}
