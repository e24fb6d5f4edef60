package com.lanlatix.weparty.call.match

import com.lanlatix.frame.router.IBinder

/**
 * Copies the "extra_paid_match" extra into paidMatch.
 */
class CallMatchActivity_IBinder : IBinder {
    override fun bind(target: Any) {
        val t = target as CallMatchActivity
        // The extra may be passed as a boolean or as a string
        t.paidMatch = if (t.intent == null) {
            t.paidMatch
        } else {
            // A boolean extra wins. A string counts as true only if it equals "true", ignoring
            // case. Otherwise the current value is kept.
            t.intent.getBooleanExtra("extra_paid_match", t.intent.getStringExtra("extra_paid_match")?.toBoolean() ?: t.paidMatch)
        }
    }
}
