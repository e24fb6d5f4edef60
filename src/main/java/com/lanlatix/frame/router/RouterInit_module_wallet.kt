/*
 * Maps four route strings to wallet, order history and wallet-not-enough screens for the
 * IRouterInit routeMap.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.wallet.GoogleWalletActivity
import com.lanlatix.weparty.wallet.WalletActivity
import com.lanlatix.weparty.wallet.dialog.WalletNotEnoughDialog
import com.lanlatix.weparty.wallet.orderhistory.OrderHistoryActivity

class RouterInit_module_wallet : IRouterInit {
    override val routeMap: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/wallet", WalletActivity::class.java)
        put("/google_wallet", GoogleWalletActivity::class.java)
        put("/order_history", OrderHistoryActivity::class.java)
        // Sharing the "/wallet" prefix does not link this key to "/wallet", because each is looked
        // up on its own.
        put("/wallet/wallet_not_enough_dialog", WalletNotEnoughDialog::class.java)
    }
}
