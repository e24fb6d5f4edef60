/*
 * Sets PartyDetailActivity.activityId from the launching intent's "extra_activity_id" extra, which
 * may be stored as a long or as a numeric string.
 */
package com.lanlatix.weparty.party.detail

import com.lanlatix.frame.router.ArgumentBinder

class PartyDetailActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val realTarget = target as com.lanlatix.weparty.party.detail.PartyDetailActivity

        realTarget.activityId = if (realTarget.intent==null) {
            realTarget.activityId
        } else {
            // A long extra wins; otherwise the string extra parsed as a long is used, then the
            // current activityId, then 0.
            realTarget.intent.getLongExtra("extra_activity_id",
                realTarget.intent.getStringExtra("extra_activity_id")?.toLongOrNull()
                    ?: (realTarget.activityId?: 0)
            )
        }

    }
}
