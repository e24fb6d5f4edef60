package com.lanlatix.weparty.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.parcelize.Parcelize

/**
 * The Ludo game of a room in Ludo mic mode (RoomMicModeInfo.ludoGameInfo): its game, mode, seats,
 * entry fee, creator and creation time.
 */
@Parcelize
data class LudoGameInfo(
    @SerializedName("gameId") val gameId: String = "",
    @SerializedName("gameRoomId") val gameRoomId: Long = 0,
    @SerializedName("gameMode") val gameMode: Int = 0,
    @SerializedName("maxPlayerCount") val maxPlayerCount: Int = 0,
    @SerializedName("gameFee") val gameFee: Long = 0,
    @SerializedName("gameCreator") val gameCreator: Long = 0,
    @SerializedName("createTime") val createTime: Long = 0,
    @SerializedName("gameMeta") val gameMeta: String? = null,
) : Parcelable {

    fun amIGameCreator(): Boolean = gameCreator == ProfileModule.getCurrentUid()
}
