/*
 * Gson response body that tells the page whether a payment succeeded.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GooglePayRes(
    @SerializedName("success")
    val success: Boolean
)
