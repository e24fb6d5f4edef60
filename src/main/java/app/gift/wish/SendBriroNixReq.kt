/*
 * Gson request body naming the gift, its receiver and the room, all as non-null Long ids.
 */
package app.gift.wish

import com.google.gson.annotations.SerializedName

data class SendBriroNixReq(
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("receiver")
    val receiver: Long,
    @SerializedName("roomId")
    val roomId: Long
)
