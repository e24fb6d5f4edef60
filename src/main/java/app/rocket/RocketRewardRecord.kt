package app.rocket

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

/**
 * Rocket礼物池奖励领取记录
 * @property createTime 奖励领取时间, 毫秒时间戳
 * @property roomId 房间id
 * @property rank 排名
 * @property rewards 奖励明细
 */
data class RocketRewardRecord(
    @SerializedName("createTime")
    var createTime: Long,
    @SerializedName("roomid")
    var roomId: Long,
    @SerializedName("rank")
    var rank: Int,
    @SerializedName("rewards")
    var rewards: MutableList<RewardDetailData>
)
