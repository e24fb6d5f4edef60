/*
 * A View click handler that copies a nullable confirm dialog binding into a mutable field and
 * dereferences it with !! when clicked.
 */
package com.lanlatix.weparty.couple.manager

import android.view.View
import databinding.CoupleDialogConfirmBinding

internal class RechargeTipClickCallback(
    confirmDialogBinding: CoupleDialogConfirmBinding?
) : (View) -> Unit {
    private var confirmDialogBinding: CoupleDialogConfirmBinding? = confirmDialogBinding

    override fun invoke(it: View) {
        // Assigned from the constructor argument.
        confirmDialogBinding!!
    }
}
