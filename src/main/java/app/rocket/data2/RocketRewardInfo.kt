/*
 * Gson-mapped rewards for one rocket level: per-rank reward lists plus limited-time gifts, which
 * the JSON key activityGiftInfos fills and which may be null.
 */
package app.rocket.data2

import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RocketRewardInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("rankInfo")
    val rankInfo: List<RocketRankRewardInfo>, // Rank info 排名信息
    @GsonNullable
    @SerializedName("activityGiftInfos")
    val limitGifts: List<RoomLimitTimeGiftData>?, // Activity gift infos
)
