/*
 * Gson response holding one success flag under the key success.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class RaldeRexAddUserRes(
    @SerializedName("success")
    val success: Boolean
)
