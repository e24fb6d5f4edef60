/*
 * Models one reward entry, used as the element type of FamilyReward's reward lists.
 */
package app.room.cpstar

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

/**
 * uid, coins and packageId are Long while rank is Int; rewards holds the RewardDetailData items
 * for this entry.
 */
data class FamilyRewardInfo(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("coins")
    val coins: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("packageId")
    val packageId: Long,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>,
)
