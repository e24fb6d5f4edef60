package com.lanlatix.weparty.module.profile.data

import app.room.notify.RoomGoodIdConfig
import com.google.gson.annotations.SerializedName

/**
 * A room found by a search.
 */
data class SearchRoomInfo(
    @SerializedName("roomId") val roomId: Long = 0,
    @SerializedName("owner") val owner: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("notice") val notice: String? = null,
    @SerializedName("picUrl") val picUrl: String = "",
    @SerializedName("goodIdRoomLink") val goodIdRoomLink: RoomGoodIdConfig? = null,
)
