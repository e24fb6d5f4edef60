/*
 * Copies the "RingPreviewRingInfo" intent extra into RingListActivity.selectedRing when the router
 * binds its arguments.
 */
package com.lanlatix.weparty.couple.ringlist

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.couple.data.RingInfo

class RingListActivity_IBinder : ArgumentBinder {
    override fun bindExtras(target: Any) {
        val databindTarget = target as RingListActivity
        databindTarget.selectedRing = if (databindTarget.intent == null) {
            databindTarget.selectedRing
        } else {
            // A missing extra, or one that is not a RingInfo, yields null and clears any earlier
            // selection.
            databindTarget.intent.getParcelableExtra<Parcelable>("RingPreviewRingInfo") as? RingInfo
        }
    }
}
