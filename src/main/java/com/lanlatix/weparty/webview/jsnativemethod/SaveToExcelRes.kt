/*
 * Gson reply with an integer result and an optional file path that defaults to null.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class SaveToExcelRes(
    @SerializedName("result")
    val result: Int,
    @SerializedName("filePath")
    val filePath: String? = null
)
