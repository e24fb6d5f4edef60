/*
 * Settlement notice for one uid that groups GameTypeRankBoard entries by game type and carries
 * nextRewardMillis, read by Gson and Parcelable for passing between components.
 */
package com.lanlatix.weparty.module.operation.luckygameranksettlement.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LuckyGameRankSettlementNotify(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("gameTypeRankBoards")
    val gameTypeRankBoards: List<GameTypeRankBoard>,
    @SerializedName("nextRewardMillis")
    val nextRewardMillis: Long
) : Parcelable
