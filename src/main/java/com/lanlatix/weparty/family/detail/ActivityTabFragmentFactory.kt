/*
 * Builds a new FamilyActivityFragment for the stored family id on every call, so no fragment
 * instance is reused.
 */
package com.lanlatix.weparty.family.detail

import androidx.fragment.app.Fragment
import com.lanlatix.weparty.family.detail.fragment.FamilyActivityFragment
import kotlin.jvm.functions.Function0

internal class ActivityTabFragmentFactory(private val familyId: Long) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return FamilyActivityFragment.newInstance(familyId)
    }
}
