package com.lanlatix.weparty.zalvovo.data

import com.google.gson.annotations.SerializedName

/**
 * A room game's settings as the game pages send them to create it (initRoomGame) and the server
 * answers them, with the rewards of each rank.
 */
data class GameConfigInfo(
    @SerializedName("game")
    val game: Int = 0,
    @SerializedName("gameType")
    val gameType: Int = 0,
    @SerializedName("gameMode")
    val gameMode: Int = 0,
    @SerializedName("gameMagicMode")
    val gameMagicMode: Int = 0,
    @SerializedName("playerCount")
    val playerCount: Int = 0,
    @SerializedName("roomType")
    val roomType: Int = 0,
    // the bet (entry fee) of each player
    @SerializedName("gameFee")
    val gameFee: Int = 0,
    @SerializedName("roomId")
    val roomId: Long = 0,
    @SerializedName("gameRewardInfoList")
    val gameRewardInfoList: List<GameRewardData>? = null,
)
