/*
 * Request body for grabbing a red packet in a room; packetId serializes under the key redPacketId.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

data class GrabGiftTreasureReq(
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("redPacketId")
    private val packetId: String
)
