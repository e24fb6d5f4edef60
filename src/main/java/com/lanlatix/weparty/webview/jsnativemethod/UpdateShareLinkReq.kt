/*
 * Request payload for share link updates, holding a channel name and the link to share, both read
 * from JSON.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class UpdateShareLinkReq(
    @SerializedName("channel")
    var channel: String,
    @SerializedName("link")
    var link: String
)
