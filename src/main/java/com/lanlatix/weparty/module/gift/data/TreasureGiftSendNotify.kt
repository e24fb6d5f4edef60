/*
 * Identifies a treasure gift notification by id and records when it arrived.
 */
package com.lanlatix.weparty.module.gift.data

data class TreasureGiftSendNotify(
    val id: String,
    val receiveNotifyTime: Long// 通知接收时间戳
) {
    override fun toString(): String {
        return "TreasureGiftSendNotify(id=$id, receiveNotifyTime=$receiveNotifyTime)"
    }
}
