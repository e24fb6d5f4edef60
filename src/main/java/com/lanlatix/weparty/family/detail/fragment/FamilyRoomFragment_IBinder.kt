/*
 * Fills FamilyRoomFragment.familyId for the router, preferring a Long under "family_id", then a
 * numeric string, else keeping the current value, such as 0.
 */
package com.lanlatix.weparty.family.detail.fragment

import androidx.annotation.Keep
import com.lanlatix.frame.router.ArgumentBinder

@Keep
internal class FamilyRoomFragment_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val fragment = target as FamilyRoomFragment
        fragment.apply {
            familyId = this.arguments?.let { it.getLong("family_id", this.arguments?.getString("family_id")?.toLongOrNull() ?: familyId) } ?: familyId
        }
    }
}
