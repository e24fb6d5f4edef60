/*
 * Applies a ring picked through the ring-list launcher to the invitation card. It stores the ring
 * on the activity, redraws the ring view, then refreshes the confirm button colour.
 */
package com.lanlatix.weparty.couple.activity

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.weparty.couple.ringlist.RingListLauncher
import com.lanlatix.weparty.couple.data.RingInfo

class RingSelectionHandler(
    private val activity: InvitationCardActivity,
    registry: ActivityResultRegistry
) : RingListLauncher(registry) {
    override fun onRingSelected(ringInfo: RingInfo) {
        activity.ringInfo = ringInfo
        activity.updateRingView(ringInfo)
        activity.updateConfirmButtonColor()
    }
}
