/*
 * Fills GuardActivity.targetUid from the intent's "extra_cp_uid". A long extra wins, then a string
 * that parses as a long; otherwise the existing value stays, as it does when there is no intent.
 */
package com.lanlatix.weparty.couple.activity

import com.lanlatix.frame.router.ArgumentBinder

class GuardActivity_IBinder : ArgumentBinder {

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "UNCHECKED_CAST") override fun bind(target: Any) {
        val receiver = target as GuardActivity
        (if (receiver.intent == null) receiver.targetUid else receiver.intent.getLongExtra("extra_cp_uid", receiver.intent.getStringExtra("extra_cp_uid")?.toLongOrNull() ?: receiver.targetUid)).let { result ->
            receiver.targetUid = result
        }
    }
}
