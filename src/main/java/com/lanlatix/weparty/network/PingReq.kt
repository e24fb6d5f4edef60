/*
 * Ping request body carrying the user online status map and an RTC-support flag.
 */
package com.lanlatix.weparty.network

import com.google.gson.annotations.SerializedName

data class PingReq(
    @SerializedName("userOnlineStatus")
    val status: Map<Int, String>,
    @SerializedName("supportRtc")
    val supportRtc: Byte
)
