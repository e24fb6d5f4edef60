/*
 * Gson model of a push that reports whether all members are muted.
 */
package com.lanlatix.weparty.message.datasource

import com.google.gson.annotations.SerializedName

data class MuteStatusNotify(
    @SerializedName("isAllMuted") val isAllMuted: Boolean
)
