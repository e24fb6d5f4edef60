/*
 * Fills selectedRankType from the activity's intent, and keeps its current value when there is no
 * intent.
 */
package com.lanlatix.weparty.family.rewardlist

import com.lanlatix.frame.router.ArgumentBinder

class RewardListActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as RewardListActivity
        val intent = target.intent
        // An int extra wins. A string extra such as "3" gives 3, and a non-numeric string keeps
        // the current value.
        val rankType = if (intent == null) target.selectedRankType else target.intent.getIntExtra("extra_family_rank_type", target.intent.getStringExtra("extra_family_rank_type")?.toIntOrNull() ?: target.selectedRankType)
        target.selectedRankType = rankType
    }
}
