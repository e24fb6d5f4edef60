/*
 * Gson request body sending gift ids as a JSON array for one room.
 */
package app.gift.wish

import com.google.gson.annotations.SerializedName

data class SetBriroNixReq(
    @SerializedName("giftIds")
    val giftIds: List<Long>,
    @SerializedName("roomId")
    val roomId: Long
)
