/*
 * Binds the dialog's BrileLioData from its arguments under key "extra_guard_treasure", keeping the
 * current value when no arguments exist.
 */
package com.lanlatix.weparty.room.brilelio

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.brilelio.data.BrileLioData

class BrileLioInviteMemberDialog_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        (target as BrileLioInviteMemberDialog).let {
            // With arguments present but no matching parcelable, the field becomes null.
            it.brileLio = if (it.arguments == null) {
                it.brileLio
            } else {
                it.arguments?.getParcelable<BrileLioData>("extra_guard_treasure")
            }.let { p -> if (p is BrileLioData) p else null }
        }
    }
}
