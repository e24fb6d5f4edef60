package com.lanlatix.weparty.zalrirel.report

import com.lanlatix.frame.router.ArgumentBinder

internal class SelectReportChatFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as SelectReportChatFragment
        // Each argument may arrive as a long or as a numeric string
        target.uid = target.arguments?.getLong("extra_uid", target.arguments?.getString("extra_uid")?.toLongOrNull()?: target.uid)?: target.uid
        // A string argument such as "42" yields 42. Without an arguments bundle, both uid and
        // familyId keep their current values.
        target.familyId = target.arguments?.getLong("family_id", target.arguments?.getString("family_id")?.toLongOrNull()?: target.familyId)?: target.familyId
    }
}
