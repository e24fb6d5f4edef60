package com.lanlatix.weparty.profile.userprofile.profile

import com.lanlatix.frame.router.ArgumentBinder

/**
 * Without an arguments bundle, or when the key is absent or unparseable, userUid keeps its current
 * value.
 */
class ProfileFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val targetObj = target as ProfileFragment
        targetObj.run {
            // A parseable string "extra_uid" serves as the fallback for the long one
            userUid = arguments?.let { bundle ->
                bundle.getLong("extra_uid",
                    arguments?.getString("extra_uid")?.toLongOrNull() ?: userUid)
            } ?: userUid
        }
    }
}
