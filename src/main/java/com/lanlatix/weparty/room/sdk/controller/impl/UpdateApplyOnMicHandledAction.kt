/*
 * A no-argument action that, when run, sets the seat controller's apply-on-mic status to Handled.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.module.room.data.ApplyOnMicStatus

internal class UpdateApplyOnMicHandledAction(
    private val controller: WPSeatController
) : () -> Unit {
    override fun invoke() {
        controller.updateApplyOnMicStatus(ApplyOnMicStatus.Handled)
    }
}
