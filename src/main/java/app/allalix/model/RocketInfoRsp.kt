/*
 * Public response model for rocket data, mapped by Gson: scores, timing values, a RocketScore and
 * a list of RedEnvelopeInfo entries.
 */
package app.allalix.model

import com.google.gson.annotations.SerializedName

data class RocketInfoRsp(
    @SerializedName("countdown")
    val countdown: Long,
    @SerializedName("score")
    val score: Long,
    @SerializedName("redEnvelopeInfos")
    val redEnvelopeInfos: List<RedEnvelopeInfo>,
    @SerializedName("rocketScore")
    val rocketScore: RocketScore,
    @SerializedName("zeroTimeStamp")
    val zeroTimeStamp: Long,
    @SerializedName("refreshSec")
    val refreshSec: Int,
    @SerializedName("delaySec")
    val delaySec: Int,
)
