/*
 * Notification that a user was removed from a room, with an optional reason code.
 */
package app.room.api2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to 0L, so an instance can be built without arguments.
 */
data class KickOutRoomNotify(
    @SerializedName("roomId")
    @Must
    var roomId: Long = 0L,
    @SerializedName("kickUid")
    @Must
    var kickUid: Long = 0L,
    @SerializedName("kickReason")
    var kickReason: Long = 0L,
)
