/*
 * Fills UserPenaltyActivity's pendingId, userId and roomId from the intent that launched it. Each
 * extra is accepted either as a long or as a numeric string. When there is no intent, every field
 * keeps its current value.
 */
package com.lanlatix.weparty.superadmin.userpenalty

import com.lanlatix.frame.router.ArgumentBinder

class UserPenaltyActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val p = target as UserPenaltyActivity
        val s = p.intent;
        // If the extra is the string "42", getLongExtra sees a type mismatch and returns its
        // default, which is the parsed 42. A non-numeric string falls back to the current
        // pendingId, or to 0 when that is null.
        p.pendingId = if (s == null) p.pendingId
            else {
            s.getLongExtra(
                "extra_user_help_item_id",
                s.getStringExtra("extra_user_help_item_id")?.toLongOrNull() ?: p.pendingId ?: 0L
            )
        }
        p.userId = if (s == null) p.userId
            else {
            s.getLongExtra(
                "extra_uid",
                s.getStringExtra("extra_uid")?.toLongOrNull() ?: p.userId
            )
        }
        p.roomId = if (s == null) p.roomId
            else {
            s.getLongExtra(
                "extra_room_id",
                s.getStringExtra("extra_room_id")?.toLongOrNull() ?: p.roomId
            )
        }
    }
}
