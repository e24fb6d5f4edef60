/*
 * Google's channel string is "default"; fromValue returns null for anything else.
 */
package com.lanlatix.weparty.wallet.data

enum class PayChannel(val value: String) {
    Google("default");

    companion object {
        fun fromValue(channel: String) = values().find { channel == it.value }
    }
}
