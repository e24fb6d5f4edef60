/*
 * Gson-mapped identity of a match order: its order id, the launching user's uid and the match id.
 * MatchOrderNotify and TakeMatchOrderRes both nest it.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class MatchOrderInfo(
    @Must @SerializedName("orderId") val orderId: String,
    @Must @SerializedName("matchLauncher") val launcherUid: Long,
    @Must @SerializedName("matchID") val matchId: Long,
) {

    override fun toString(): String {
        return "MatchOrderInfo(orderId=$orderId, launcherUid=$launcherUid, matchId=$matchId)"
    }

}
