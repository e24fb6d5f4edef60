/*
 * Gson-mapped notification giving a uid's previous and current level, an integer issueReward and
 * an optional list of RewardDetailData items.
 */
package app.level.config

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

/**
 * The JSON key is spelled crrLevel and fills curLevel; rewardItems is nullable and stays null when
 * the key is absent.
 */
data class ServerLevelUpgradeNotify(
    @SerializedName("seqid")
    val seqId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("preLevel")
    val preLevel: Int,
    @SerializedName("crrLevel")
    val curLevel: Int,
    @SerializedName("issueReward")
    val issueReward: Int,
    @SerializedName("rewardItems")
    val rewardItems: List<RewardDetailData>?
)
