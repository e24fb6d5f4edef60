package com.lanlatix.weparty.gift.treasure.view

import android.os.BaseBundle
import com.lanlatix.frame.router.ArgumentBinder

class GrabTreasureGiftResultDialog_IBinder : ArgumentBinder {

    override fun inject(target: Any) {
        // The cast throws ClassCastException if inject is given anything other than a
        // GrabTreasureGiftResultDialog.
        target as GrabTreasureGiftResultDialog
        val arguments: BaseBundle? = target.arguments
        // Keep the current packet id when no argument was passed
        target.packetId = arguments?.getString("extra_packet_id") ?: target.packetId
    }
}
