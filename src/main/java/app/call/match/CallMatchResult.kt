/*
 * Match outcome in which match id, matched user and voice channel are marked @Must, while phase,
 * match type and matched user type are not.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class CallMatchResult(
    @Must @SerializedName("matchId") var matchId: Long,
    @Must @SerializedName("matchedUid") var matchedUid: Long,
    @Must @SerializedName("matchVoiceChannel") var channel: Long,
    @SerializedName("matchedPhase") var matchedPhase: Int,
    @SerializedName(value = "matchType") var matchType: Int,
    @SerializedName("matchedUidType") var matchedUserType: Int
)
