/*
 * Holds a time as a Long and a coin count as an Int, with no behaviour of its own.
 */
package com.lanlatix.weparty.module.gift.data

data class CustomGiftRenewData(
    val time: Long,
    val coin: Int
)
