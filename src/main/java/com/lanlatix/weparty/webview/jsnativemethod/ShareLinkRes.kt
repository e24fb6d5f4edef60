/*
 * Response payload holding a share link string under the JSON key "shareLink".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class ShareLinkRes(
    @SerializedName("shareLink")
    val shareLink: String
)
