/*
 * Copies the `extra_fans_count` argument into the dialog's `rewardFansCount`, and accepts it
 * either as a Long or as a numeric string.
 */
package com.lanlatix.weparty.profile.lady

import com.lanlatix.frame.router.ArgumentBinder
import kotlin.text.toLongOrNull

class LadyPrivilegeRewardDialog_IBinder : ArgumentBinder {

    private val key: String = "extra_fans_count"

    private val defaultValue: Long = 0L

    override fun inject(any: Any) {
        val target = any as LadyPrivilegeRewardDialog
        // The fallback order is: a stored Long, then the stored string parsed to a Long, then the
        // current value, then 0; for example, a string "25" gives 25. Without arguments, the
        // current value is kept.
        target.rewardFansCount = target.arguments?.getLong(
            key,
            target.arguments?.getString(key)?.toLongOrNull() ?: target.rewardFansCount ?: defaultValue
        ) ?: target.rewardFansCount
    }
}
