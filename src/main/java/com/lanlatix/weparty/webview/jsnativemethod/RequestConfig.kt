/*
 * Holds options nested in NetworkRequestReq: an isCore flag that defaults to false and an optional
 * Long timeout.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class RequestConfig(
    @SerializedName("isCore")
    val isCore: Boolean = false,
    @SerializedName("timeout")
    val timeout: Long? = null,
)
