/*
 * Notification payload naming a room and its mic seat info, with both fields marked @Must for
 * deserialization. Equality and hashing use roomId and micSeatsInfo. Because micSeatsInfo is
 * lateinit, these methods and toString throw when it was never set.
 */
package app.room.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class MicSeatsNotify {

    @SerializedName("roomId")
    @Must
    var roomId: Long = 0
        private set
    @SerializedName("micInfo")
    @Must
    lateinit var micSeatsInfo: MicSeatsInfo2
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicSeatsNotify) return false

        if (roomId != other.roomId) return false
        if (micSeatsInfo != other.micSeatsInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + micSeatsInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "MicSeatsNotify(roomId=$roomId, micSeatsInfo=$micSeatsInfo)"
    }
}
