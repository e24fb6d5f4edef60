/*
 * Response to a send request, returning the red packet's string ID.
 */
package redpacket

import com.google.gson.annotations.SerializedName

data class SendRedPacketRes(
    @SerializedName("seqId")
    private var seqId: Long = 0,
    @SerializedName("redPacketId")
    var redPacketId: String
)
