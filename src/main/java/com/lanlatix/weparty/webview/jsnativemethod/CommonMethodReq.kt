/*
 * Gson payload of a commonMethod call: the method name, the minimum app version code and string
 * parameters.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class CommonMethodReq(
    @SerializedName("method") val method: String,
    @SerializedName("minVersionCode") val minVersionCode: Int,
    @SerializedName("params") val params: Map<String, String>
)
