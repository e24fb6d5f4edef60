/*
 * Gson request body for KVStorageSet, holding the key, an optional value and the scope.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class KVStorageSetReq(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String?,
    @SerializedName("scope")
    val scope: String
)
