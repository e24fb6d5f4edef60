/*
 * Gson-mapped reward entry: the rewards list given for one rank position within a rocket level.
 */
package app.rocket.data2

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

data class RocketRankRewardInfo(
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>,
)
