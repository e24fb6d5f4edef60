package com.lanlatix.weparty.module.eldevia.data

import com.google.gson.annotations.SerializedName

/**
 * The body of the ready request (game/mic_grab/ready): the game and the room (its owner uid).
 */
data class EldeViaReadyReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("roomId") val roomId: Long
)
