/*
 * Fills FamilyOperateFragment.familyId and memberId from its arguments bundle, each under its own
 * key. A field keeps its current value when the bundle is null or its key is missing.
 */
package com.lanlatix.weparty.family.home.fragment

import com.lanlatix.frame.router.ArgumentBinder

/**
 * Copies route arguments from the fragment's arguments into its fields.
 */
class FamilyOperateFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val fragment = target as FamilyOperateFragment
        
        val nullableArguments = fragment.arguments

        fragment.familyId = if (nullableArguments != null) {
            val originalValue = nullableArguments.getString("family_id")?.toLongOrNull() ?: fragment.familyId
            // A stored long wins. A numeric string like "7" becomes 7L through the fallback, since
            // Bundle.getLong returns the default for a non-long value.
            nullableArguments.getLong("family_id", originalValue) ?: originalValue
        } else fragment.familyId



        fragment.memberId = if (nullableArguments != null) {
            val originalValue = nullableArguments.getString("member_id")?.toLongOrNull() ?: fragment.memberId
            nullableArguments.getLong("member_id", originalValue) ?: originalValue
        } else fragment.memberId


    }
}
