package app.rocket

import com.google.gson.annotations.SerializedName

/**
 * 获取Rocket英雄榜响应
 * @property boardRankInfos 英雄榜列表
 * @property userRankInfo 用户自身英雄榜信息
 */
data class RocketKingRes(
    @SerializedName("seqId")
    var seqId: Long,

    @SerializedName("boardInfo")
    var boardInfo: RocketKingReqData,

    @SerializedName("boardRankInfos")
    var boardRankInfos: List<RankItem>,

    @SerializedName("userRankInfo")
    var userRankInfo: RankItem
)
