/*
 * Maps a member ticket price from JSON as a Long.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

data class RoomMemberTicketConfig(
    @SerializedName("price")
    val price: Long
)
