/*
 * Builds the body of a room chat-management request, sent under the Gson names roomId, manageOp,
 * uid and seqid. All fields are private, so once built the object is only serialized, compared or
 * logged.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

class ChatOperateRequest(
    @SerializedName("roomId") private val roomId: Long,
    @SerializedName("manageOp") private val manageOp: Int,
    @SerializedName("uid") private val uid: Long = 0L,
    // Defaults to the current time in milliseconds
    @SerializedName("seqid") private val seqId: Long = System.currentTimeMillis()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatOperateRequest) return false

        if (roomId != other.roomId) return false
        if (manageOp != other.manageOp) return false
        if (uid != other.uid) return false
        // Because seqId takes part in equals and hashCode, two requests for the same room, op and
        // uid built in different milliseconds are not equal.
        if (seqId != other.seqId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + manageOp
        result = 31 * result + uid.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatOperateReq(roomId=$roomId, op=$manageOp, uid=$uid, seqId=$seqId)"
    }
}
