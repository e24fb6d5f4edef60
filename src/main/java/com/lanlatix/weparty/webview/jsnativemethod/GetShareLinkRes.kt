/*
 * Response payload holding a share link string, serialized by Gson under "shareLink".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GetShareLinkRes(@SerializedName("shareLink") val shareLink: String)
