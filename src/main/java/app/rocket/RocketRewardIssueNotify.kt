package app.rocket

import com.google.gson.annotations.SerializedName

/**
 * 礼物池发奖通知
 * @property roomId    发奖房间
 * @property level     礼物池等级 [1, 12]
 * @property roundNum  礼物池轮次
 */
data class RocketRewardIssueNotify(
    @SerializedName("roomid")
    var roomId: Long,
    @SerializedName("level")
    var level: Int,
    @SerializedName("roundNum")
    var roundNum: Int
)
