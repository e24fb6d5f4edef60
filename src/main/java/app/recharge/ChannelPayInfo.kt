/*
 * Contract giving an order's id, currency, amount and payment channel.
 */
package app.recharge

import com.lanlatix.weparty.module.wallet.data.PayChannel

interface ChannelPayInfo {
    val orderId: String
    val currency: String
    val amount: Long
    val payChannel: PayChannel
}
