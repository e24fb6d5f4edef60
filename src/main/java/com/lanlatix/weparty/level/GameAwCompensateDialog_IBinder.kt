/*
 * Copies the "extra_coin_amount" argument into the dialog's coinAmount, keeping the current value
 * when there are no arguments or no such entry.
 */
package com.lanlatix.weparty.level

import com.lanlatix.frame.router.ArgumentBinder

class GameAwCompensateDialog_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        (target as GameAwCompensateDialog).let {
            it.coinAmount = it.arguments?.getString("extra_coin_amount") ?: it.coinAmount
        } }
}
