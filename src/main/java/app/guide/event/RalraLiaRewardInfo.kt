package app.guide.event

import com.google.gson.annotations.SerializedName

/**
 * 摇钱树玩法的奖励信息
 *
 * @property [level] 当前摇钱树级数
 * @property [roundNum] 当前摇钱树级数下的轮数
 * @property [rankRewardInfo] 摇钱树排行榜各名次的奖励信息
 * @property [minCoins]  奖池最小值的金币数
 * @property [maxCoins]  奖池最大值的金币数
 */
data class RalraLiaRewardInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("maxCoins")
    val maxCoins: Long,
    @SerializedName("minCoins")
    val minCoins: Long,
    @SerializedName("rankInfo")
    val rankRewardInfo: List<RalraLiaRankRewardInfo>,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("roundNum")
    val roundNum: Int
)
