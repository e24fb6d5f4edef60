package com.lanlatix.weparty.zalvovo.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A game's reward for a finishing rank: rank 1 wins [reward] coins, and so on.
 */
@Parcelize
data class GameRewardData(
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("reward") val reward: Long = 0,
) : Parcelable
