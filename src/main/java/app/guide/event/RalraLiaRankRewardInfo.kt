package app.guide.event

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 摇钱树排行榜中各个名次的奖励信息
 *
 * @property [rank]   名次
 * @property [uid]    用户id
 * @property [rewards] 奖励列表
 */
data class RalraLiaRankRewardInfo(
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("rewards")
    @GsonNullable
    val rewards: List<RewardDetailData>
)
