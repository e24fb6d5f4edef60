/*
 * Response listing a room's red packets. The room ID is read from the "roomID" key.
 */
package redpacket

import com.lanlatix.weparty.module.room.data.RedPacketInfo
import com.google.gson.annotations.SerializedName

data class GetRoomRedPacketRes(
    @SerializedName("seqId")
    private var seqId: Long = 0,
    @SerializedName("roomID")
    private var roomId: Long = 0,
    @SerializedName("redPackets")
    var redPackets: List<RedPacketInfo>? = null
)
