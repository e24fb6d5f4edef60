/*
 * Gson response with a sequence id and a packet list read from the redPackets key, which is
 * nullable, so callers must handle a null list.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.google.gson.annotations.SerializedName

data class GetRoomGiftTreasureRes(
    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis(),

    @SerializedName("redPackets")
    val packets: List<TreasurePackageInfo>? = null,
)
