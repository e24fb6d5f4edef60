/*
 * Holds a room exit notice: room id, sequence id, and exiting users' attributes keyed by Long.
 */
package app.room.enter

import com.google.gson.annotations.SerializedName

data class ServerRoomUserExitNotify(
    @SerializedName("roomId")
    var roomId: Long = 0L,
    @SerializedName("seqid")
    var seqId: Long = 0L,
    @SerializedName("exitUser")
    var exitUser: Map<Long, RoomUserEnterAttr>? = null
)
