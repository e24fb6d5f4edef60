/*
 * Gson request naming a room and a packet, whose id goes out under the redPacketId key, while
 * seqId defaults to the current epoch milliseconds.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

data class GetGiftTreasureGrabRecordReq(
    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis(),

    @SerializedName("roomId")
    val roomId: Long,

    @SerializedName("redPacketId")
    val packetId: String
)
