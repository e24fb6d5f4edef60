/*
 * Request naming the room and the uid to remove.
 */
package app.room.api2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class KickOutRoomReq(
        @SerializedName("roomId")
        @Must
        val roomId: Long,

    @SerializedName("kickUid")
    @Must
    val kickUid: Long
)
