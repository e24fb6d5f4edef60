/*
 * Wraps one roomId, serialized under the key roomId. Equality, hash and text form all derive
 * solely from that id.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class RoomConfirmJoinRequest(@SerializedName("roomId") private val roomId: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomConfirmJoinRequest) return false
        return roomId == other.roomId
    }

    override fun hashCode(): Int = roomId.hashCode()

    override fun toString(): String = "RoomConfirmJoinRequest(roomId=$roomId)"
}
