/*
 * Holds a nullable list of Long user ids, read from the JSON key uidAlreadyAdded.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RaldeRexAddUserReq(
    @GsonNullable
    @SerializedName("uidAlreadyAdded")
    val uidAlreadyAdded: List<Long>?
)
