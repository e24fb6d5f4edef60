/*
 * Copies three router arguments from a LoveHouseHasCoupleFragment's arguments bundle into its uid,
 * cpUid and status fields. Each field keeps its current value when there is no bundle.
 */
package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.ArgumentBinder

class LoveHouseHasCoupleFragment_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val fragment = target as LoveHouseHasCoupleFragment
        val intent = fragment.arguments
        // A numeric string argument serves as the default when no typed value is stored under the key
        fragment.uid = if (intent != null) {
            intent.getLong("extra_cp_uid", intent.getString("extra_cp_uid")?.toLongOrNull() ?: fragment.uid)
        } else {
            fragment.uid
        }
        fragment.cpUid = if (intent != null) {
            intent.getLong("/love_house_cp_uid", intent.getString("/love_house_cp_uid")?.toLongOrNull() ?: fragment.cpUid)
        } else {
            fragment.cpUid
        }
        fragment.status = if (intent != null) {
            // A status stored as the string "2" makes getInt miss the typed value and return the
            // parsed default 2. A non-numeric string keeps the current status.
            intent.getInt("love_house_status", intent.getString("love_house_status")?.toIntOrNull() ?: fragment.status)
        } else {
            fragment.status
        }
    }
}
