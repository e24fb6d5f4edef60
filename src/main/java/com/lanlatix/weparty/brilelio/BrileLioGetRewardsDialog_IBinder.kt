/*
 * Fills a BrileLioGetRewardsDialog's brileLio field from its arguments bundle, leaving the field
 * unchanged when the bundle is null.
 */
package com.lanlatix.weparty.brilelio

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.brilelio.data.BrileLioData

class BrileLioGetRewardsDialog_IBinder: ArgumentBinder {
    override fun bind(target: Any) {
        with (target as BrileLioGetRewardsDialog) {
            this@with.brileLio = if (this@with.arguments == null) {
                this@with.brileLio
            } else {
                // A bundle that lacks this key sets brileLio to null.
                this@with.arguments?.getParcelable<BrileLioData>("extra_guard_treasure")
            }
        }
    }
}
