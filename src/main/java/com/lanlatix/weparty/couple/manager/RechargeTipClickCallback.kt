package com.lanlatix.weparty.couple.manager

import android.view.View
import databinding.CoupleDialogConfirmBinding

internal class RechargeTipClickCallback(
    confirmDialogBinding: CoupleDialogConfirmBinding?
) : (View) -> Unit {
    private var confirmDialogBinding: CoupleDialogConfirmBinding? = null

    override fun invoke(it: View) {
        // Never assigned, so this always throws.
        confirmDialogBinding!!
    }
}
