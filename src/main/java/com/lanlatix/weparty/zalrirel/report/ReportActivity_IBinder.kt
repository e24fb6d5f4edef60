package com.lanlatix.weparty.zalrirel.report

import com.lanlatix.frame.router.ArgumentBinder

internal class ReportActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        // If the uid is neither a long nor a parsable string such as "123", reportUid keeps its
        // current value.
        target as ReportActivity
        // The uid may arrive as a long extra or as a numeric string extra
        target.reportUid = target.intent?.getLongExtra("extra_uid", target.intent.getStringExtra("extra_uid")?.toLongOrNull()?: target.reportUid) ?: target.reportUid
    }
}
