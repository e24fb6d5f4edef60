/*
 * Response carrying a room's red packet history records, read from JSON by Gson.
 */
package redpacket

import com.lanlatix.weparty.module.game.data.RedPacketHistoryRecord
import com.google.gson.annotations.SerializedName

data class GetRedPacketHistoryRes(
    @SerializedName("seqId")
    private var seqId: Long = 0,
    @SerializedName("roomId")
    private var roomId: Long = 0,
    @SerializedName("redPacketRecords")
    var redPacketRecords: List<RedPacketHistoryRecord>
)
