package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * Which room each asked user is in (room/userinroom): uid to room id; users in no room are absent.
 */
data class RoomUserStatus(
    @SerializedName("roomIdMap") val roomIdMap: Map<Long, Long> = emptyMap(),
)
