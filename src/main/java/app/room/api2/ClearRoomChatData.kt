/*
 * Holds one room id and two millisecond timestamps for JSON under the keys roomId, seqid and ts,
 * with value equality over all three fields.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

/**
 * Each timestamp default calls System.currentTimeMillis() on its own, so seqId and ts can differ
 * by a tick. Because equals also compares them, two instances built for the same room at different
 * moments are never equal.
 */
class ClearRoomChatData constructor(
    roomId: Long = 0,
    @SerializedName(value = "seqid")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName(value = "ts")
    private val ts: Long = System.currentTimeMillis()
) {
    @SerializedName(value = "roomId")
    var roomId: Long = roomId
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClearRoomChatData) return false

        if (roomId != other.roomId) return false
        if (seqId != other.seqId) return false
        if (ts != other.ts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + seqId.hashCode()
        result = 31 * result + ts.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClearRoomChatData(roomId=$roomId, seqId=$seqId, ts=$ts)"
    }
}
