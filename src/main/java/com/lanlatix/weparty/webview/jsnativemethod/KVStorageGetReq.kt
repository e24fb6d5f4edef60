/*
 * Gson-mapped request holding a key, a scope and a nullable default value.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class KVStorageGetReq(
    @SerializedName("key")
    var key: String,
    @SerializedName("defaultValue")
    var defaultValue: String? = null,
    @SerializedName("scope")
    var scope: String
)
