/*
 * Copies giftId and toUid from the dialog's arguments. Each key may hold a long or a numeric
 * string.
 */
package com.lanlatix.weparty.room.gift

import com.lanlatix.frame.router.ArgumentBinder

// @formatter:off
class SendFreeGiftFeedbackDialog_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    with(target as SendFreeGiftFeedbackDialog) {
        // A string "42" yields 42; with no arguments the current value is kept.
        giftId = arguments?.let { bundle -> bundle.getLong("extra_gift_id", bundle.getString("extra_gift_id")?.toLongOrNull() ?: giftId ?: 0L) } ?: giftId
        toUid = arguments?.let { bundle -> bundle.getLong("extra_to_uid", bundle.getString("extra_to_uid")?.toLongOrNull() ?: toUid ?: 0L) } ?: toUid
    }

  }
}
// @formatter:on
