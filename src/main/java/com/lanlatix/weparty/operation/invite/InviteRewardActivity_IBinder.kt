/*
 * Sets an InviteRewardActivity's tabIndex from the intent's extra_tab, preferring an int extra,
 * then a numeric string, else keeping the current value.
 */
package com.lanlatix.weparty.operation.invite

import com.lanlatix.frame.router.ArgumentBinder

internal class InviteRewardActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        with(target as InviteRewardActivity) {
            tabIndex = intent?.getIntExtra("extra_tab", intent?.getStringExtra("extra_tab")?.toIntOrNull() ?: tabIndex) ?: tabIndex

        }
    }

}
