package com.lanlatix.weparty.moment.usermoment.personal

import com.lanlatix.frame.router.ArgumentBinder

class MomentPersonalActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val bindTarget = target as MomentPersonalActivity
        val ins = target
        val intent = ins.intent
        // Without an intent the field keeps its current value.
        if (intent == null) {
            bindTarget.targetUid = ins.targetUid
        } else {
            // A numeric string extra under the same key serves as the fallback value
            val s = intent.getStringExtra("extra_target_uid")
            // A long extra wins when present; a missing or non-numeric string keeps the current
            // value.
            val uid = intent.getLongExtra("extra_target_uid", s?.toLongOrNull() ?: ins.targetUid)
            bindTarget.targetUid = uid
        }
    }
}
