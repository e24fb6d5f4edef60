/*
 * Maps a pay channel, given either as the enum or as its string value, to the statistics payment
 * type.
 */
package com.lanlatix.weparty.wallet.stat

import com.lanlatix.weparty.module.wallet.data.PayChannel

object PayStatMapper {
    fun toStatType(payChannel: PayChannel): PayStatEvent.Type {
        // This `when` has no `else` branch, so a new PayChannel entry fails compilation until it
        // is mapped here.
        return when (payChannel) {
            PayChannel.Google -> PayStatEvent.Type.GOOGLE
        }
    }

    /**
     * Any string other than the Google channel value yields null rather than a default type.
     */
    fun fromChannelValue(payChannel: String): PayStatEvent.Type? {
        return when (payChannel) {
            PayChannel.Google.value -> PayStatEvent.Type.GOOGLE
            else -> null
        }
    }
}
