/*
 * Fills FamilyMiniFragment.familyId from its arguments bundle. The field keeps its current value
 * when the bundle or key is absent.
 */
package com.lanlatix.weparty.family.home.fragment

import com.lanlatix.frame.router.ArgumentBinder

/**
 * Copies route arguments from the fragment's arguments into its fields.
 */
class FamilyMiniFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val fragment = target as FamilyMiniFragment
        
        val nullableArguments = fragment.arguments

        fragment.familyId = if (nullableArguments != null) {
            // A numeric string such as "42" is parsed to 42L as the fallback, and Bundle.getLong
            // returns that fallback when the key holds a non-long.
            val originalValue = nullableArguments.getString("family_id")?.toLongOrNull() ?: fragment.familyId
            nullableArguments.getLong("family_id", originalValue) ?: originalValue
        } else fragment.familyId



    }
}
