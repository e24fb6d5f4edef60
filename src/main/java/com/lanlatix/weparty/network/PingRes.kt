/*
 * Ping response carrying a Long interval and the current room id.
 */
package com.lanlatix.weparty.network

import com.google.gson.annotations.SerializedName

data class PingRes(
    @SerializedName("interval")
    val interval: Long,
    @SerializedName("inRoomId")
    val inRoomId: Long,
)
