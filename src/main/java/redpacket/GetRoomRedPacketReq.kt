/*
 * Request body asking for the red packets of one room.
 */
package redpacket

import com.google.gson.annotations.SerializedName

data class GetRoomRedPacketReq(
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomId")
    private val roomId: Long
)
