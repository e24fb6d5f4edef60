/*
 * Maps the Google channel to the string "default". fromValue is an exact, case-sensitive match, so
 * "Default" gives null.
 */
package com.lanlatix.weparty.module.wallet.data

enum class PayChannel(val value: String) {
    Google("default"),
    ;

    companion object {
        fun fromValue(channel: String): PayChannel? {
            return values().firstOrNull {
                it.value == channel
            }
        }
    }
}
