/*
 * A NotifyMessage reporting that a user in a room won an amount tied to a food id.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

data class GiftFruitRewardNotify(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("foodId")
    val foodId: Long,
    @SerializedName("winAmount")
    val winAmount: Long
) : NotifyMessage
