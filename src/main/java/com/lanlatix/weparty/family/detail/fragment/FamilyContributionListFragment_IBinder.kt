/*
 * Copies two fragment arguments into a FamilyContributionListFragment's fields, trying a numeric
 * value first, then a string that parses as a number, and otherwise keeping the field's current
 * value.
 */
package com.lanlatix.weparty.family.detail.fragment

import androidx.annotation.Keep
import com.lanlatix.frame.router.ArgumentBinder

@Keep
internal class FamilyContributionListFragment_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val fragment = target as FamilyContributionListFragment
        fragment.apply {
            // A "family_id" stored as the string "42" becomes 42L, while a missing key or
            // unparsable text leaves familyId unchanged.
            familyId = this.arguments?.let { it.getLong("family_id", this.arguments?.getString("family_id")?.toLongOrNull() ?: familyId) } ?: familyId
        }
        fragment.apply {
            contributeType = this.arguments?.let { it.getInt("extra_family_contribute_type", this.arguments?.getString("extra_family_contribute_type")?.toIntOrNull() ?: contributeType) } ?: contributeType
        }
    }
}
