/*
 * Copies the "family_id" argument into `familyId`, accepting a Long or a numeric string and
 * otherwise keeping the current value.
 */
package com.lanlatix.weparty.room.roomlist.family

import com.lanlatix.frame.router.ArgumentBinder

class FamilyRoomListFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as FamilyRoomListFragment
        val arguments = target.arguments
        if (arguments != null) {
            target.familyId = arguments.getLong("family_id", arguments.getString("family_id")?.toLongOrNull() ?: target.familyId)
        }
    }
}
