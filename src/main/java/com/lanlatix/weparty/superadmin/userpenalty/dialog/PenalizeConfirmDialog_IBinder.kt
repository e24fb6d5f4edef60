/*
 * Fills PenalizeConfirmDialog's message, userInfo and roomInfo from its fragment arguments. When
 * there are no arguments, every field keeps its current value.
 */
package com.lanlatix.weparty.superadmin.userpenalty.dialog

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.data.WPRoomInfo

class PenalizeConfirmDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val p = target as PenalizeConfirmDialog
        p.message = if (p.arguments == null) p.message
            else {
            // A missing message key keeps the current message.
            p.arguments?.getString("extra_message") ?: p.message
        }
        p.userInfo = if (p.arguments == null) p.userInfo
            else {
            // Unlike message, a missing or wrongly typed entry sets userInfo to null, and roomInfo
            // behaves the same way.
            p.arguments?.getParcelable<UserInfo>("extra_user_info") as? UserInfo
        }
        p.roomInfo = if (p.arguments == null) p.roomInfo
            else {
            p.arguments?.getParcelable<WPRoomInfo>("extra_room_info") as? WPRoomInfo
        }
    }
}
