/*
 * Copies a RoomUserInfoFragment's argument bundle into its uid, micIndex and source fields.
 */
package com.lanlatix.weparty.room.member

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.room.sdk.data.MicIndex

class RoomUserInfoFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as RoomUserInfoFragment
        // The default chain is: a string under the same key parsed as a long, then the current
        // uid, then 0; with no bundle, uid is kept.
        target.uid = target.arguments?.getLong(
            "extra_uid",
            target.arguments?.getString("extra_uid")?.toLongOrNull() ?: target.uid ?: 0L
        ) ?: target.uid
        // With a bundle present, a missing or non-MicIndex value sets micIndex to null instead of
        // keeping the old value.
        target.micIndex = if (target.arguments == null) {
            target.micIndex
        } else {
            target.arguments?.getSerializable("extra_mic_seat_index") as? MicIndex
        }
        target.source = if (target.arguments == null) {
            target.source
        } else {
            target.arguments?.getSerializable("extra_source") as? MemberInfoDialogSource
        }
    }
}
