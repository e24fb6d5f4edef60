/*
 * Response payload holding the status bar height as an Int under the JSON key "height".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GetStatusBarHeightRes(
    @SerializedName("height")
    val height: Int
)
