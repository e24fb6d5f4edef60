/*
 * Gson model carrying a selected date string under key selectDate.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DatePickerMessage(
    @SerializedName("selectDate") val date: String
)
