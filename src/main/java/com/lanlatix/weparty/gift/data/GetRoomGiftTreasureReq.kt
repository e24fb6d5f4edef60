/*
 * Gson request for one room, with seqId defaulting to the current epoch milliseconds at
 * construction.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

data class GetRoomGiftTreasureReq(
    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis(),

    @SerializedName("roomId")
    val roomId: Long,
)
