/*
 * Copies fragment arguments into the dialog's fields. The uid is read as a Long, else parsed from
 * a String, else the current value is kept.
 */
package com.lanlatix.weparty.operation.invite

import com.lanlatix.frame.router.ArgumentBinder

class BigSupportInviteRewardDialog_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        with(target as BigSupportInviteRewardDialog) {
            inviterUid = arguments?.getLong(
                "extra_inviter_uid",
                arguments?.getString("extra_inviter_uid")?.toLongOrNull() ?: inviterUid
            ) ?: inviterUid
            rewardsList = arguments?.getParcelableArrayList("extra_invite_reward")
        }
    }
}
