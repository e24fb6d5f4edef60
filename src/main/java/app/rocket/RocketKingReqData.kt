package app.rocket

import com.google.gson.annotations.SerializedName

/**
 * Rocket英雄榜请求数据
 */
data class RocketKingReqData(
    @SerializedName("time")
    val time: Int = 1,// 英雄榜数据时间类型: 1-天 2-周 3-月
    @SerializedName("type")
    val type: Int = 7// 英雄榜类型: 7-Rocket英雄榜
)
