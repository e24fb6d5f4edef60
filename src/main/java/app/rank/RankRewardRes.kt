/*
 * Gson response holding remainingTime and three nullable lists of RankRewardItem tiers, read from
 * JSON keys such as topGiferRewards.
 */
package app.rank

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RankRewardRes(
    @SerializedName("remainingTime")
    var remainingTime: Long,
    @SerializedName("topPartyRewards")
    @GsonNullable
    var topPartyRewards: List<RankRewardItem>?,
    @SerializedName("topGiferRewards")
    @GsonNullable
    var topGiferRewards: List<RankRewardItem>?,
    @SerializedName("topStarRewards")
    @GsonNullable
    var topStarRewards: List<RankRewardItem>?
)
