package app.rocket.data2

import app.rocket.RankItem
import com.google.gson.annotations.SerializedName

/**
 * Rocket state parsed by Gson, each property keyed by its SerializedName.
 */
data class RocketInfo(
    @SerializedName("currRoundNum")
    val currRoundNum: Int, // Current round num 当前轮次
    @SerializedName("totalRoundNum")
    val totalRoundNum: Int, // Total round num 总轮次
    @SerializedName("nextRoundStartSec")
    val nextRoundStartSec: Int, // Next round start sec
    @SerializedName("showRoundNum")
    val showRoundNum: Boolean, // true show round num false hide round num
    @SerializedName("ableSwitchRoundReward")
    val ableSwitchRoundReward: Boolean, // able switch round reward
    @SerializedName("currLevel")
    val currLevel: Int,
    @SerializedName("currValue")
    var currValue: Long,
    @SerializedName("isShow")
    val isShow: Boolean,
    @SerializedName("levelInfo")
    val levelInfo: List<RocketLevelInfo>,
    @SerializedName("rewardInfo")
    val rewardInfo: List<RocketRewardInfo> = emptyList(),
    @SerializedName("weekRankInfo")
    val weekRankInfo: List<RankItem> = emptyList()
)
