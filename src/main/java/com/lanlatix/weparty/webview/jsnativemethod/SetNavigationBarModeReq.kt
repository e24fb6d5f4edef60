/*
 * Gson request carrying the integer navigation bar mode, marked @Must.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class SetNavigationBarModeReq(
    @SerializedName("mode")
    @Must
    val mode: Int
)
