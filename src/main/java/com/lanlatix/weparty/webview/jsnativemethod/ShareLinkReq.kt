/*
 * Gson request payload for sharing content through a channel; channel, source and minVersion are
 * non-null, while link, deeplink, title, text and img are String? and may hold null.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ShareLinkReq(
    //分享渠道
    @SerializedName("channel")
    var channel: String,
    //分享来源
    @SerializedName("source")
    var source: String,
    @GsonNullable
    @SerializedName("deeplink")
    var deeplink: String?,
    @GsonNullable
    @SerializedName("link")
    var link: String?,
    @GsonNullable
    @SerializedName("title")
    var title: String?,
    @GsonNullable
    @SerializedName("text")
    var text: String?,
    @GsonNullable
    @SerializedName("img")
    var img: String?,
    @SerializedName("minVersion")
    var minVersion: Int
) {
    override fun toString(): String {
        // As in GetShareLinkReq, the text field is printed under the label desc.
        return "ShareLinkReq(channel=$channel, source=$source, deeplink=$deeplink, link=$link, title=$title, desc=$text, img=$img, minVersion=$minVersion)"
    }
}
