package com.lanlatix.weparty.couple.activity

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.weparty.couple.ringlist.RingListLauncher
import com.lanlatix.weparty.couple.data.RingInfo

internal class RingSelectListener(private val activity: InvitationCardCpPartyActivity, registry: ActivityResultRegistry): RingListLauncher(registry) {
    override fun onRingSelected(ringInfo: RingInfo) {
        // The choice is stored on the activity first, so the refreshes that follow see the new
        // ring.
        activity.ringInfo = ringInfo
        activity.updateRingView(ringInfo)
        activity.updateConfirmButtonColor()
    }
}
