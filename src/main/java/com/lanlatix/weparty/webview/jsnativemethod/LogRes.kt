/*
 * Holds a log tag and message from the JSON keys tag and msg, plus the boolean flag xlog.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class LogRes(
    @Must
    @SerializedName("tag")
    val tag: String,
    @Must
    @SerializedName("msg")
    val msg: String,
    @SerializedName("xlog")
    val xlog: Boolean,
)
