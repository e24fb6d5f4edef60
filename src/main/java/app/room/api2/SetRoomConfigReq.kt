/*
 * Request that sets one RoomConfigInfo entry on the given room.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

data class SetRoomConfigReq(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("configInfo")
    val configInfo: RoomConfigInfo
)
