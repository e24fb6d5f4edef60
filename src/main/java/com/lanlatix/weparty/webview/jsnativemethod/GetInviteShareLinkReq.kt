/*
 * Holds one string, read by Gson from the JSON key "channel".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GetInviteShareLinkReq(
    @SerializedName("channel")
    val channel: String
)
