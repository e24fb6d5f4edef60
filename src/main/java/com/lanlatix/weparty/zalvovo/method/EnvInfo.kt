/*
 * Reply to onGetAppEnv, sent to the page as the JSON field isDebug.
 */
package com.lanlatix.weparty.zalvovo.method

import com.google.gson.annotations.SerializedName

data class EnvInfo(
    @SerializedName("isDebug")
    val isDebug: Boolean
)
