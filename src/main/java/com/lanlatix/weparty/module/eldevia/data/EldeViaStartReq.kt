package com.lanlatix.weparty.module.eldevia.data

import com.google.gson.annotations.SerializedName

/**
 * The body of the start request (game/mic_grab/start): the game and the room (its owner uid).
 */
data class EldeViaStartReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("roomId") val roomId: Long
)
