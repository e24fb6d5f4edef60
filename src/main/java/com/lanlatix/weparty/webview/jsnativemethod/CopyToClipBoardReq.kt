/*
 * Gson-mapped request whose single string is read from JSON key "content".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class CopyToClipBoardReq(
    @SerializedName("content")
    var content: String,
)
