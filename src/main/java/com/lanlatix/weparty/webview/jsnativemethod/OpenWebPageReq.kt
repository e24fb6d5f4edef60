/*
 * Wraps a single URL string, read from the JSON key "url".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class OpenWebPageReq(
    @SerializedName("url")
    val url: String,
)
