/*
 * Callback contract that is notified when a ring is added or removed.
 */
package app.couple.ring2

import com.lanlatix.weparty.couple.data.RingInfo

interface RingInfoListener {
    fun onRingAdded(ringInfo: RingInfo)
    fun onRingRemoved(ringInfo: RingInfo)
}
