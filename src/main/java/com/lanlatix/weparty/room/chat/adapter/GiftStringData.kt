package com.lanlatix.weparty.room.chat.adapter

/**
 * GiftStringData
 *
 * @param giftIconString Gift icons placeholder string
 * @param iconUrl Gift icon url
 * @param giftCountString Gift count string
 */
data class GiftStringData(
    val giftIconString: String,
    val iconUrl: String,
    val giftCountString: String
)
