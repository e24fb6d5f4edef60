/*
 * Gson-mapped response whose boolean is written under JSON key "isSupport".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DeeplinkSupportRes(
    @SerializedName("isSupport")
    val isSupport: Boolean,
)
