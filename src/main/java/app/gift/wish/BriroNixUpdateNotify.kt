/*
 * Gson model of a notification carrying a user id, a status code and a room id, each bound to its
 * JSON key.
 */
package app.gift.wish

import com.google.gson.annotations.SerializedName

data class BriroNixUpdateNotify(
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("status")
    var status: Int,
    @SerializedName("roomId")
    var roomId: Long
)
