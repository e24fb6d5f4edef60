/*
 * Copies the ring stored under "RingPreviewRingInfo" in a RingPreviewFragment's arguments into
 * ringInfo.
 */
package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.couple.data.RingInfo

internal class RingPreviewFragment_IBinder : ArgumentBinder {
  override fun inject(target: Any) {
    val t = target as RingPreviewFragment
    t.ringInfo = if (t.arguments == null) {
      t.ringInfo
    } else {
      // Once arguments exist, a missing or non-RingInfo entry sets ringInfo to null.
      t.arguments?.getParcelable("RingPreviewRingInfo") as? RingInfo
    }
  }
}
