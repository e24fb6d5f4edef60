/*
 * Response payload carrying a link string, serialized by Gson under the JSON key "link".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GetInviteShareLinkRes(@SerializedName("link") val link: String)
