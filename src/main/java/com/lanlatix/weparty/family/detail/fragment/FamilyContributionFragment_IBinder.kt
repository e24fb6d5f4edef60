/*
 * Fills familyId and contributeType from the arguments. Each accepts its typed value or a numeric
 * string, and each keeps its current value when the key is missing or the string cannot be parsed.
 */
package com.lanlatix.weparty.family.detail.fragment

import com.lanlatix.frame.router.ArgumentBinder

public class FamilyContributionFragment_IBinder : ArgumentBinder {
    override fun inject(target: Any): Unit {
        val t = target as FamilyContributionFragment
        t.arguments?.let {
            val k0 = "family_id"
            // For example, "7" stored as a string becomes 7L, while an absent key keeps the
            // existing id.
            val v0 = it.getLong(k0,it.getString(k0)?.toLongOrNull() ?: t.familyId)
            t.familyId = v0
            val k1 = "extra_family_contribute_type"
            // The same fallback applies to the contribute type.
            val v1 = it.getInt(k1,it.getString(k1)?.toIntOrNull() ?: t.contributeType)
            t.contributeType = v1
        }
    }
}
