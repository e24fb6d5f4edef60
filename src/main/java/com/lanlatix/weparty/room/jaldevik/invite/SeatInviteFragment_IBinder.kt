/*
 * Fills a SeatInviteFragment's micIndex from its arguments bundle.
 */
package com.lanlatix.weparty.room.jaldevik.invite

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.room.sdk.data.MicIndex

class SeatInviteFragment_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    with(target as SeatInviteFragment) {
      // With no arguments the old value stays; a missing key or a non-MicIndex value sets null.
      micIndex = if (arguments == null) micIndex else (arguments?.getSerializable("extra_mic_seat_index") as? MicIndex)
    }
  }
}
