/*
 * Carries a room's list of packets, read from the JSON keys roomID and redPackets rather than the
 * property names.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

data class PacketQueueNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("roomID")
    val roomId: Long,
    @SerializedName("redPackets")
    val packets: List<TreasurePackageInfo>
)
