/*
 * Gson model reporting whether a date-picker action succeeded, under key success.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DatePickerRes(
    @SerializedName("success") val success: Boolean
)
