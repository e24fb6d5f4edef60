/*
 * Reads "family_id" from the arguments into familyId, accepting either a long value or a numeric
 * string.
 */
package com.lanlatix.weparty.family.detail.fragment

import com.lanlatix.frame.router.ArgumentBinder

public class FamilyActivityFragment_IBinder : ArgumentBinder {
    override fun injectArguments(target: Any): Unit {
        val t = target as FamilyActivityFragment
        t.arguments?.let {
            val k0 = "family_id"
            // A value stored as the string "42" gives 42; a missing key or an unparsable string
            // keeps the current familyId.
            val v0 = it.getLong(k0,it.getString(k0)?.toLongOrNull() ?: t.familyId)
            t.familyId = v0
        }
    }
}
