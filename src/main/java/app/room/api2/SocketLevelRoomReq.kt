/*
 * Socket request body carrying only the room id.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

data class SocketLevelRoomReq(
    @SerializedName("roomId")
    val roomId: Long
)
