/*
 * Holds one log entry from the game page, a tag, a message and an xlog flag, each optional and
 * null when absent.
 */
package com.lanlatix.weparty.zalvovo.method

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CocosLog(
    @GsonNullable
    @SerializedName("tag")
    var tag: String? = null,

    @GsonNullable
    @SerializedName("msg")
    var msg: String? = null,

    @GsonNullable
    @SerializedName("xlog")
    var xlog: Boolean? = null,
)
