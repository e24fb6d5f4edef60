/*
 * Request body carrying a new room's name and picture URL, both required.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

data class CreateRoomReq(
    @SerializedName("roomName")
    val roomName: String,
    @SerializedName("roomPicUrl")
    val roomPicUrl: String
)
