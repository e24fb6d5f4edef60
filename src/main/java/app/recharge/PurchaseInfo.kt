/*
 * Groups purchase items under the single pay channel they share.
 */
package app.recharge

import com.lanlatix.weparty.module.wallet.data.PayChannel

data class PurchaseInfo(
    val payChannel: PayChannel,
    val purchases: List<PurchaseItem>
)
