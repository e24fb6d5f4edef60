package com.lanlatix.weparty.zalvovo.data

import com.google.gson.annotations.SerializedName

/**
 * The game the signed-in user still plays (gamePlatform/player/playing_game_info): its id, its
 * room and its settings.
 */
data class PlayerGameInfo(
    @SerializedName("gameId")
    val gameId: String = "",
    @SerializedName("roomId")
    val roomId: Long = 0,
    @SerializedName("configInfo")
    val configInfo: GameConfigInfo = GameConfigInfo(),
)
