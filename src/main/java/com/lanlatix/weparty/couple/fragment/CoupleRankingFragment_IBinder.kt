package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.ArgumentBinder

/**
 * Copies the "extra_uid" argument, given as a long or as a numeric string, into [CoupleRankingFragment.userUid].
 */
class CoupleRankingFragment_IBinder : ArgumentBinder {
  override fun inject(target: Any) {
    val coupleRankingFragment = target as CoupleRankingFragment
    // Bundle.getLong returns the default when the value is stored as a string, so a numeric string
    // still applies.
    val uid = if (coupleRankingFragment.arguments != null) {
      coupleRankingFragment.arguments?.getLong("extra_uid", coupleRankingFragment.arguments?.getString("extra_uid")?.toLongOrNull() ?: coupleRankingFragment.userUid) ?: coupleRankingFragment.userUid
    } else {
      coupleRankingFragment.userUid
    }
    coupleRankingFragment.userUid = uid
  }
}
