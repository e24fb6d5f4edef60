/*
 * Response holding one red packet's details and its list of grab records, filled from JSON by
 * Gson.
 */
package redpacket

import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import com.google.gson.annotations.SerializedName

data class GetRedPacketGrabRecordRes(
    @SerializedName("seqId")
    private var seqId: Long = 0,
    @SerializedName("redPacketInfo")
    var redPacketInfo: RedPacketInfo? = null,
    @SerializedName("grabRecord")
    var grabRecord: List<RedPacketGrabRecord>? = null
)
