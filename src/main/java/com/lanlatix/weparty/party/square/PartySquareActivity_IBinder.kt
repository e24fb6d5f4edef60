/*
 * Sets tabIndex from "extra_tab_id": an Int extra first, else a numeric String extra, else the
 * current tabIndex, else 0; without an intent it keeps tabIndex.
 */
package com.lanlatix.weparty.party.square

import com.lanlatix.frame.router.ArgumentBinder

class PartySquareActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as PartySquareActivity
        target.tabIndex = if (target.intent == null) {
            target.tabIndex
        } else {
            target.intent.getIntExtra(
                "extra_tab_id",
                target.intent.getStringExtra("extra_tab_id")?.toIntOrNull() ?: target.tabIndex ?: 0
            )
        }
    }
}
