/*
 * HTTP verbs the bridge accepts, each matched by exact string.
 */
package com.lanlatix.weparty.webview.jsnativemethod

enum class NetworkRequestMethod(val method: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE")
    ;

    companion object {
        fun fromMethodString(method: String?): NetworkRequestMethod {
            // Null or unknown strings, including lowercase "get", fall back to POST.
            return entries.find { it.method == method } ?: POST
        }
    }
}
