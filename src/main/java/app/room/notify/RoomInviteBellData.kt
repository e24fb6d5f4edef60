/*
 * Invite bell state for one room: when it refreshes and an integer status.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

data class RoomInviteBellData(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("refreshTime")
    val refreshTime: Long,
    @SerializedName("status")
    val status: Int
)
