/*
 * Gson-mapped request holding one string read from JSON key "path".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DeeplinkSupportReq(
    @SerializedName("path")
    var path: String
)
