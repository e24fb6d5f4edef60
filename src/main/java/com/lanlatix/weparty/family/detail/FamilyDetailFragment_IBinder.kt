/*
 * Fills a fragment's familyId and contributeType from its arguments Bundle, keeping each field's
 * current value when the key is absent or unusable.
 */
package com.lanlatix.weparty.family.detail

import com.lanlatix.frame.router.ArgumentBinder

class FamilyDetailFragment_IBinder : ArgumentBinder {
    // A string-typed argument, if parseable, is the fallback for the typed one.
    override fun bind(target: Any) {
        // Throws ClassCastException for any other target type.
        val familyDetailFragment = target as FamilyDetailFragment
        familyDetailFragment.familyId = if (familyDetailFragment.arguments != null) {
            // With family_id stored as the String "42", getLong finds no long and returns its
            // default, the parsed 42; a non-numeric string yields the field's current value.
            familyDetailFragment.arguments?.getLong(
                "family_id",
                familyDetailFragment.arguments?.getString("family_id")?.toLongOrNull()
                    ?: familyDetailFragment.familyId
            ) ?: familyDetailFragment.familyId
        } else {
            familyDetailFragment.familyId
        }
        familyDetailFragment.contributeType = if (familyDetailFragment.arguments != null) {
            familyDetailFragment.arguments?.getInt(
                "extra_family_contribute_type",
                familyDetailFragment.arguments?.getString("extra_family_contribute_type")?.toIntOrNull()
                    ?: familyDetailFragment.contributeType
            ) ?: familyDetailFragment.contributeType
        } else {
            familyDetailFragment.contributeType
        }
    }
}
