/*
 * Snapshot of a room's betting round for one game type: round number and time left, the top five
 * bettors, and per-option money and user totals, stamped with ts.
 */
package app.room.notify

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class RoomDashboardInfo(
    @SerializedName("probabilityGameType")
    @Must
    val luckyGameType: Int,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("currRoundNum")
    val currRoundNum: Int,
    @SerializedName("currRoundLeftTime")
    val currRoundLeftTime: Int,
    /**
     * 本轮TOP5下注排行
     */
    @SerializedName("currRoundBetTop5")
    val currRoundBetTop5: List<UserBetInfo>,
    @SerializedName("option2Cake2NumMap")
    val option2Cake2NumMap: Map<Int, @JvmSuppressWildcards Map<Long, Long>>,
    /**
     * 玩法选项ID -> 玩法总钱数
     */
    @SerializedName("option2Amount")
    val option2Amount: Map<Int, Long>,
    /**
     * 玩法选项ID -> 玩法总人数
     */
    @SerializedName("option2UserCount")
    val option2UserCount: Map<Int, Long>,
    /**
     * 用户ID -> 食物ID -> 下注的币
     */
    @SerializedName("bettingUid2FoodsCoins")
    val bettingUid2FoodsCoins: Map<Long, @JvmSuppressWildcards Map<Int, Long>>,
    @SerializedName("ts")
    val ts: Long
)
