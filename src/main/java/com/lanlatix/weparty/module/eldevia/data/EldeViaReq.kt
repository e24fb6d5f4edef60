package com.lanlatix.weparty.module.eldevia.data

import com.google.gson.annotations.SerializedName

/**
 * The body of the grab-the-mic request (game/mic_grab): the game, the room (its owner uid) and the
 * singer whose song is grabbed.
 */
data class EldeViaReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("singerUid") val singerUid: Long?
)
