/*
 * Gson model of a date-picker request: a time and optional tip.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DatePickerReq(
    @SerializedName("time") val time: Long,
    @SerializedName("tip") val tip: String?
)
