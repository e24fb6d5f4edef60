/*
 * Request body to send a red packet into a room, with a coin value and a grab count.
 */
package redpacket

import com.google.gson.annotations.SerializedName

data class SendRedPacketReq(
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomID")
    private val roomId: Long,
    @SerializedName("coinValue")
    private val coinValue: Int,
    @SerializedName("grabNum")
    private val grabNum: Int
)
