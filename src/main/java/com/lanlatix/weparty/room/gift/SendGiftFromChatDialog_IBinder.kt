/*
 * Fills the dialog's giftId and toUid from its arguments, accepting each as a long or a numeric
 * string.
 */
package com.lanlatix.weparty.room.gift

/**
 * Copies the fragment arguments into the fields of [SendGiftFromChatDialog].
 */
public class SendGiftFromChatDialog_IBinder : com.lanlatix.frame.router.ArgumentBinder {
  public override fun bindArguments(target: Any) {
    val targetActivity = target as SendGiftFromChatDialog
    targetActivity.arguments?.let {
      // Example: a string "42" makes getLong fall back to 42; otherwise the current field, or 0,
      // is kept.
      targetActivity.giftId = it.getLong("extra_gift_id", it.getString("extra_gift_id")?.toLongOrNull() ?: targetActivity.giftId?:0L)
    }
    targetActivity.arguments?.let {
      targetActivity.toUid = it.getLong("extra_to_uid", it.getString("extra_to_uid")?.toLongOrNull() ?: targetActivity.toUid?:0L)
    }

  }
}
