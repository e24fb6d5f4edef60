/*
 * Builds a FamilyContributionFragment for the stored family id, reading contributeType from the
 * detail fragment at call time rather than at construction.
 */
package com.lanlatix.weparty.family.detail

import androidx.fragment.app.Fragment
import com.lanlatix.weparty.family.detail.fragment.FamilyContributionFragment
import kotlin.jvm.functions.Function0

internal class ContributionTabFragmentFactory(private val familyId: Long, private val fragment: FamilyDetailFragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return FamilyContributionFragment.newInstance(familyId, fragment.contributeType)
    }
}
