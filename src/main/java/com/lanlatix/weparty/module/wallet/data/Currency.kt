/*
 * Maps wallet currencies to byte codes 0, 1, 10 and 11. fromValue searches linearly, so
 * fromValue(10) gives GameCoins and fromValue(2) gives null.
 */
package com.lanlatix.weparty.module.wallet.data

enum class Currency(val value: Byte) {
    Coin(0), //金币
    Diamond(1), // 钻石
    GameCoins(10), // 游戏金币
    LuckyCoins(11), // 幸运金币
    ;

    companion object {
        fun fromValue(value: Byte): Currency? {
            return entries.firstOrNull {
                it.value == value
            }
        }
    }
}
