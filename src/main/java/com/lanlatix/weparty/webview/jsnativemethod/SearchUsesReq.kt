/*
 * Gson request for searchUsers, with an integer scene and an optional tip string.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class SearchUsesReq(
    @SerializedName("scene")
    val scene: Int,
    @SerializedName("tip")
    val tip: String?
)
