package com.lanlatix.weparty.zalvovo.data

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.RoomGameInfo

/** ROOM_GAME_INVITE push: [inviterUser] invites this user to the room's game on seat [jaldeVik]. */
data class GameInviteNotify(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("gameConfigInfo") val gameConfigInfo: RoomGameInfo,
    @SerializedName("inviterUser") val inviterUser: UserInfo,
    @SerializedName("jaldeVik") val jaldeVik: Int,
)
