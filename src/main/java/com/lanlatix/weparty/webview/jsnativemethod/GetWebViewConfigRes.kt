/*
 * Holds one boolean flag, which Gson serializes under the key "isHardwareAccelerated".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GetWebViewConfigRes(
    @SerializedName("isHardwareAccelerated")
    val isHardwareAccelerated: Boolean
)
