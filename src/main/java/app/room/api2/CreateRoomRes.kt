/*
 * Reads a created room's id from the roomId key of a JSON reply; the id can be read from outside
 * but only set inside the class.
 */
package app.room.api2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class CreateRoomRes {
    /**
     * If the key is missing, roomId keeps its initializer value 0.
     */
    @Must
    @SerializedName(value = "roomId")
    var roomId: Long = 0
        private set

    /**
     * Equality and hash depend on roomId alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateRoomRes) return false

        if (roomId != other.roomId) return false

        return true
    }

    override fun hashCode(): Int {
        return roomId.hashCode()
    }

    override fun toString(): String {
        return "CreateRoomRes(roomId=$roomId)"
    }
}
