package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

/**
 * 红包历史记录: one red packet sent in a room (redpacket/history_redpackets): who sent it and when,
 * and the coins refunded to the sender when it was not grabbed out. The room is set by the app.
 */
data class RedPacketHistoryRecord(
    @SerializedName("redPacketId")
    val redPacketId: String = "",
    @SerializedName("sender")
    val sender: Long = 0L,
    @SerializedName("senderName")
    val senderName: String = "",
    @SerializedName("senderAvatar")
    val senderAvatar: String = "",
    @SerializedName("sendTime")
    val sendTime: Long = 0L,
    @SerializedName("refundCoin")
    val refundCoin: Long = 0L,
) {
    var roomId: Long = 0L
}
