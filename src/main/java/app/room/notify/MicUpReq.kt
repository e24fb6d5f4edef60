/*
 * Sends roomId and seqid through Gson. seqId defaults to the creation time in milliseconds, so two
 * requests for room 5 built at 1000 and 1001 ms are unequal.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class MicUpReq(@SerializedName("roomId") private val roomId: Long, @SerializedName("seqid") private val seqId: Long = System.currentTimeMillis()) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicUpReq) return false
        return roomId == other.roomId && seqId == other.seqId
    }

    override fun hashCode(): Int = roomId.hashCode().times(31).plus(seqId.hashCode())

    override fun toString(): String = "MicUpReq(roomId=$roomId, seqId=$seqId)"
}
