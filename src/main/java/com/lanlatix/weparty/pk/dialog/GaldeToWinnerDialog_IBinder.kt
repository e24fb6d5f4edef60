/*
 * Copies the winner notify from the dialog's fragment arguments onto the dialog.
 */
package com.lanlatix.weparty.pk.dialog

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.pk.data.GaldeToResultNotify

// Fills GaldeToWinnerDialog.notify from the fragment arguments, if there are any.
class GaldeToWinnerDialog_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val t = target as GaldeToWinnerDialog
        // Non-null arguments always replace notify, even with null when the key is absent or holds
        // another type.
        t.notify = if (t.arguments == null) t.notify else (t.arguments?.let { it.getParcelable<GaldeToResultNotify>("extra_room_pk_winner_notify") } as? com.lanlatix.weparty.module.pk.data.GaldeToResultNotify)
    }
}
