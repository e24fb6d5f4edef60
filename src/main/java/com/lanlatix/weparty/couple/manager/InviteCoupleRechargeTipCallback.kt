package com.lanlatix.weparty.couple.manager

import databinding.CoupleDialogConfirmBinding

internal class InviteCoupleRechargeTipCallback(
    confirmDialogBinding: CoupleDialogConfirmBinding?,
    private val callback: (Boolean) -> Unit
) : () -> Unit {

    private var confirmDialogBinding: CoupleDialogConfirmBinding? = null

    override fun invoke() {
        // Never assigned, so this always throws.
        confirmDialogBinding!!
    }
}
