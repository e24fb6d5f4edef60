/*
 * Wraps a room's good id, read from the JSON key goodId, as a string.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

data class RoomGoodIdConfig(
    @SerializedName("goodId") val roomGoodId: String
)
