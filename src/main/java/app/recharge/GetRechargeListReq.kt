/*
 * Gson request body asking for the recharge list of the given channels.
 */
package app.recharge

import com.lanlatix.frame.util.AppContextHolder
import com.google.gson.annotations.SerializedName

/**
 * clientVersion defaults to the app's versionCode as a Long, read when each request is built.
 */
data class GetRechargeListReq(
    @SerializedName("seqId")
    val seqId: Long = 0L,
    @SerializedName("channelIds")
    val channelIds: List<String>,
    @SerializedName("clientVersion")
    val clientVersion: Long = AppContextHolder.instance.versionCode.toLong()
)
