/*
 * Copies the "family_id" intent extra into FamilyMemberListActivity.familyId, accepting a long or
 * a numeric string, otherwise keeping the current value.
 */
package com.lanlatix.weparty.family.memberlist

import com.lanlatix.frame.router.ArgumentBinder

class FamilyMemberListActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as FamilyMemberListActivity
        activity.familyId = (if (activity.intent == null) activity.familyId else activity.intent.getLongExtra("family_id", activity.intent.getStringExtra("family_id")?.toLongOrNull() ?: activity.familyId))
    }
}
