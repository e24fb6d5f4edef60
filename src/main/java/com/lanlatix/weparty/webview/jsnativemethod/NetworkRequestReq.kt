/*
 * Describes a network request by its method, path, body string, header map and a nested
 * RequestConfig; all five fields are nullable.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class NetworkRequestReq(
    @SerializedName("method")
    val method: String?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("data")
    val data: String?,
    @SerializedName("headers")
    val headers: Map<String, String>?,
    @SerializedName("config")
    val config: RequestConfig?,
)
