/*
 * Sets the dialog's data from its fragment arguments, keeping the current value when there are no
 * arguments; a missing or differently typed "extra_notify" entry sets it to null.
 */
package com.lanlatix.weparty.operation.luckygameranksettlement

import com.lanlatix.frame.router.Injector
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.GameTypeRankBoard

class LuckyGameRankSettlementDialog_IBinder : Injector {
    override fun inject(target: Any) {
        target as LuckyGameRankSettlementDialog
        val arguments = target.arguments
        target.data = if (arguments == null) {
            target.data
        } else {
            arguments.getParcelable<GameTypeRankBoard?>("extra_notify") as? GameTypeRankBoard
        }
    }
}
