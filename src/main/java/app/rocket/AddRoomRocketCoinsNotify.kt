/*
 * Maps a JSON notice giving a room's current rocket value and round number.
 */
package app.rocket

import com.google.gson.annotations.SerializedName

data class AddRoomRocketCoinsNotify(
    @SerializedName("roomid")
    var roomId: Long,
    @SerializedName("currValue")
    var currValue: Long,
    @SerializedName("roundNum")
    var roundNum: Int
)
