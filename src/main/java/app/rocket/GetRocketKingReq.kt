package app.rocket

import com.google.gson.annotations.SerializedName

/**
 * 获取Rocket英雄榜
 */
data class GetRocketKingReq(
    @SerializedName("boardDate")
    val boardDate: String, // 英雄榜日期(yyyy-MM-dd)
    @SerializedName("boardInfo")
    val boardInfo: RocketKingReqData,
    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis()
)
