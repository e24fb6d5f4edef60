/*
 * Maps a room's list of red packets from JSON, and the room key is spelled roomID.
 */
package app.room.notify

import com.lanlatix.weparty.module.room.data.RedPacketInfo
import com.google.gson.annotations.SerializedName

data class RoomRedPacketQueueNotify(
    @SerializedName("seqId")
    private val seqId: Long,
    @SerializedName("roomID")
    val roomId: Long,
    @SerializedName("redPackets")
    val redPackets: List<RedPacketInfo>
)
