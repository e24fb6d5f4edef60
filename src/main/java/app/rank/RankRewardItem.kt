/*
 * Gson model of one reward tier: a minRank to maxRank span, a package id and nullable reward
 * items.
 */
package app.rank

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RankRewardItem(
    @SerializedName("minRank")
    var minRank: Int,
    @SerializedName("maxRank")
    var maxRank: Int,
    @SerializedName("rewardPackageId")
    var rewardPackageId: Int,
    @SerializedName("rewardItems")
    @GsonNullable
    var rewardItems: List<RewardDetailData>?
)
