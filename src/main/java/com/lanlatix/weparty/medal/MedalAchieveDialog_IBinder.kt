/*
 * Copies router arguments into the dialog's public fields, keeping a field's current value when
 * its key is missing.
 */
package com.lanlatix.weparty.medal

import com.lanlatix.frame.router.ArgumentBinder

// Fills the dialog's fields from its arguments; a value stored as a string is used as the fallback for the typed lookup.
class MedalAchieveDialog_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        target as com.lanlatix.weparty.medal.MedalAchieveDialog
        // Example: an id stored as the string "42" fails the typed lookup, so the parsed 42 is
        // used as the default. A missing key keeps the old id, or 0.
        target.medalId = target.arguments?.getLong("extra_medal_id", target.arguments?.getString("extra_medal_id")?.toLongOrNull() ?: target.medalId ?: 0L) ?: target.medalId
        target.medalUrl = target.arguments?.getString("extra_medal_url") ?: target.medalUrl
        // This key is matched exactly, including its capital "Url", unlike the other keys.
        target.medalDynamicUrl = target.arguments?.getString("extra_medal_dynamic_Url") ?: target.medalDynamicUrl
        // Level and sub-level use the same fallback, so a non-numeric string yields the current
        // value or 0.
        target.medalLevel = target.arguments?.getInt("extra_medal_level", target.arguments?.getString("extra_medal_level")?.toIntOrNull() ?: target.medalLevel ?: 0) ?: target.medalLevel
        target.medalSubLevel = target.arguments?.getInt("extra_medal_sub_level", target.arguments?.getString("extra_medal_sub_level")?.toIntOrNull() ?: target.medalSubLevel ?: 0) ?: target.medalSubLevel
        target.medalName = target.arguments?.getString("extra_medal_name") ?: target.medalName
        target.medalDesc = target.arguments?.getString("extra_medal_desc") ?: target.medalDesc
    }
}
