/*
 * Request body to grab one red packet in a room, identified by its string ID.
 */
package redpacket

import com.google.gson.annotations.SerializedName

data class GrabRedPacketReq(
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("redPacketId")
    private val redPacketId: String
)
