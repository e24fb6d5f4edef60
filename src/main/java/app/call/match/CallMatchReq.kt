/*
 * Match request body where only matchId must be passed; every other field falls back to a default
 * when it is left out.
 */
package app.call.match

import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.module.call.match.data.MatchType
import com.google.gson.annotations.SerializedName
import app.common.data.AppBaseHolder

data class CallMatchReq(
    @SerializedName("matchId") val matchId: Long,
    @SerializedName("matchFemaleOrMale") val female: Boolean = true,
    @SerializedName("matchDeviceId") val deviceId: String = "",
    @SerializedName("newDeviceId") val newDeviceId: String = "",
    @SerializedName("matchType") val matchType: Int = MatchType.VOICE_CHAT.type,
    @SerializedName("paidMatch") val paid: Boolean = false,
    @SerializedName("platform") val platform: String = AppBaseHolder.instance.appId,
    @SerializedName("clientVersion") val clientVersion: Int = AppContextHolder.instance.versionCode
)
