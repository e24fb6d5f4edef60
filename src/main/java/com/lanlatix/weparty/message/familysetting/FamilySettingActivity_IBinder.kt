package com.lanlatix.weparty.message.familysetting

import com.lanlatix.frame.router.ArgumentBinder

class FamilySettingActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        // If the extra is missing or not a number, familyId keeps its current value unchanged.
        val self = target as FamilySettingActivity
        // "family_id" may arrive as a long extra or as a numeric string extra
        self.familyId = self.intent?.getLongExtra("family_id", self.intent.getStringExtra("family_id")?.toLongOrNull() ?: self.familyId) ?: self.familyId
    }
}
