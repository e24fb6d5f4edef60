package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.ArgumentBinder

class CoupleWeeklyRewardFragment_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val fragment = target as CoupleWeeklyRewardFragment
        val intent = fragment.arguments
        // A numeric string argument serves as the default when no long is stored under the key
        fragment.userUid = if (intent != null) {
            // For example, the string "42" under "extra_uid" gives 42, while a non-numeric string
            // leaves userUid unchanged.
            intent.getLong("extra_uid", intent.getString("extra_uid")?.toLongOrNull() ?: fragment.userUid)
        } else {
            fragment.userUid
        }
    }
}
