/*
 * Maps a room level change message from JSON via Gson, with room id, owner, name and picture URL.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

data class RoomLevelChangeInfo(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("owner")
    private val owner: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("picurl")
    val picurl: String
)
