/*
 * Maps currencies to byte codes; fromValue returns null for unknown codes.
 */
package com.lanlatix.weparty.wallet.data

enum class Currency(val value: Byte) {
    /**金币*/
    Coin(0),

    /**钻石*/
    Diamond(1);

    companion object {
        fun fromValue(value: Byte) = values().find { (value == it.value) }
    }
}
