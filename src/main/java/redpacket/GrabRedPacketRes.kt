/*
 * Response to a grab request, carrying the single grab record that the server returned.
 */
package redpacket

import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.google.gson.annotations.SerializedName

data class GrabRedPacketRes(
    @SerializedName("seqId")
    private var seqId: Long = 0,
    @SerializedName("grabRecord")
    var grabRecord: RedPacketGrabRecord
)
