package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.ArgumentBinder

internal class CoupleRankingRewardsFragment_IBinder : ArgumentBinder {
    override fun injectArguments(target: Any) {
        target as CoupleRankingRewardsFragment
        val bundle = target.arguments ?: return
        // The uid may be passed either as a string or as a long.
        target.userUid = bundle.getString("extra_uid")?.toLongOrNull() ?: target.userUid
        // Runs after the string read: a non-long value returns the default, keeping any parsed
        // string uid.
        target.userUid = bundle.getLong("extra_uid", target.userUid)
    }
}
