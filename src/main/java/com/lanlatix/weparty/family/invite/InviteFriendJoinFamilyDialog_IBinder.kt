package com.lanlatix.weparty.family.invite

import com.lanlatix.frame.router.ArgumentBinder

class InviteFriendJoinFamilyDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val t = target as InviteFriendJoinFamilyDialog

        // With no arguments bundle, familyId keeps its current value; a long entry wins over a
        // string one.
        val bundle = t.arguments

        // A "family_id" passed as a string is parsed and used as the fallback for the long value.
        t.familyId = if (bundle != null) bundle.getLong("family_id", bundle.getString("family_id")?.toLongOrNull()?: t.familyId) else t.familyId
    }
}
