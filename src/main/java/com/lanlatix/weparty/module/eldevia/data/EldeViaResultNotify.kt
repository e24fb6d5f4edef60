package com.lanlatix.weparty.module.eldevia.data

import com.google.gson.annotations.SerializedName

/**
 * The GAME_MIC_GRAB_RESULT_LIST push: a mic-grab game's results, for the room (its owner uid) and
 * the game they belong to, with each player's result.
 */
data class EldeViaResultNotify(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("gameId") val gameId: String?,
    @SerializedName("resultList") val resultList: List<EldeViaResultData> = emptyList()
)
