package com.lanlatix.weparty.module.theme.data

import com.google.gson.annotations.SerializedName

/**
 * Seat decorations a theme brings: the room owner's seat, the super mic, and one entry per mic
 * row.
 */
data class RoomDecorateInfo(
    @SerializedName("roomOwnerDecorateInfo")
    val roomOwnerDecorateInfo: JaldeVikDecorateInfo = JaldeVikDecorateInfo(),
    @SerializedName("superMicDecorateInfo")
    val superMicDecorateInfo: JaldeVikDecorateInfo = JaldeVikDecorateInfo(),
    @SerializedName("jaldeVikDecorateInfos")
    val jaldeVikDecorateInfos: List<JaldeVikDecorateInfo> = emptyList()
)
