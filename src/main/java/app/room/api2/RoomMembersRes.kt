/*
 * Pairs a room id with its members as Long ids, both marked @Must.
 */
package app.room.api2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class RoomMembersRes(
    @Must
    @SerializedName("roomId")
    var roomId: Long,

    @Must
    @SerializedName("members")
    var members: List<Long>
)
