/*
 * Request body asking for the grab records of one red packet in a room, serialized to JSON by
 * Gson.
 */
package redpacket

import com.google.gson.annotations.SerializedName

data class GetRedPacketGrabRecordReq(
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomID")
    private val roomId: Long,
    @SerializedName("redPacketId")
    private val redPacketId: String
)
