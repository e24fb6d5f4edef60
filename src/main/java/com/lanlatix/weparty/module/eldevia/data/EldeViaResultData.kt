package com.lanlatix.weparty.module.eldevia.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One player's line in a finished mic-grab game's results (GAME_MIC_GRAB_RESULT_LIST): the place,
 * how many grabs succeeded, the share of those sung through, and the result level.
 */
@Parcelize
data class EldeViaResultData(
    @SerializedName("playerId") val playerId: Long = 0,
    @SerializedName("playerName") val playerName: String? = null,
    @SerializedName("playerUrl") val playerUrl: String? = null,
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("grabSuccessNum") val grabSuccessNum: Int = 0,
    @SerializedName("singSuccessRatio") val singSuccessRatio: Int = 0,
    @SerializedName("level") val level: Int = 0
) : Parcelable {

    fun areContentsTheSame(other: EldeViaResultData): Boolean = this == other
}
