package com.lanlatix.weparty.couple.manager

import databinding.CoupleDialogConfirmBinding

internal class InviteCoupleRechargeTipCallback(
    confirmDialogBinding: CoupleDialogConfirmBinding?,
    private val callback: (Boolean) -> Unit
) : () -> Unit {

    private var confirmDialogBinding: CoupleDialogConfirmBinding? = confirmDialogBinding

    override fun invoke() {
        // Assigned from the constructor; a null binding throws here.
        confirmDialogBinding!!
    }
}
