/*
 * Outgoing request model that Gson turns into a JSON object with the keys roomId, operate,
 * jaldeVik, micUid and seqid; every field is private and immutable, so all values are fixed at
 * construction.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class AgreeOnMicRequest(
        @SerializedName("roomId")
        private val roomId: Long,
        @SerializedName("operate")
        private val operate: Long,
        @SerializedName("jaldeVik")
        private val jaldeVik: Int,
        @SerializedName("micUid")
        private val micUid: Long,
        @SerializedName("seqid")
        private val seqId: Long = System.currentTimeMillis()) {
    /**
     * seqId takes part in the comparison and defaults to the current time in milliseconds, so two
     * requests built from the same arguments without an explicit seqId are equal only if created
     * in the same millisecond.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgreeOnMicRequest) return false

        if (roomId != other.roomId) return false
        if (operate != other.operate) return false
        if (jaldeVik != other.jaldeVik) return false
        if (micUid != other.micUid) return false
        if (seqId != other.seqId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + operate.hashCode()
        // jaldeVik is an Int, whose hash is its own value, so it is added directly.
        result = 31 * result + jaldeVik
        result = 31 * result + micUid.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AgreeOnMicRequest(roomId=$roomId, operate=$operate, jaldeVik=$jaldeVik, micUid=$micUid, seqId=$seqId)"
    }
}
