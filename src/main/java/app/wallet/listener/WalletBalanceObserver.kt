/*
 * Callback through which balance updates are pushed as amounts keyed by Currency.
 */
package app.wallet.listener

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.wallet.data.Currency

interface WalletBalanceObserver : FrameCallback {
    fun updateBalances(balances: Map<Currency, Long>)
}
