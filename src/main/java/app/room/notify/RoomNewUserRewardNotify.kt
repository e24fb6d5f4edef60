/*
 * Maps a new-user reward message from the gameCoinNum JSON key.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

data class RoomNewUserRewardNotify(
    /**奖励金额*/
    @SerializedName("gameCoinNum")
    val gameCoinNum: Long
)
