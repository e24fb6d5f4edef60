package com.lanlatix.weparty.module.wallet.data

/**
 * The recharge record's payment types that the history rows word on their own: coins bought from
 * a coin seller and coins granted by the officials. Other payment types show as the server names
 * them.
 */
enum class PayType(val value: String) {
    SellCoins("SellCoins"), FromOfficial("FromOfficial")
}
