/*
 * Builds a new FamilyRoomFragment for the stored family id each time it is invoked, never reusing
 * an instance.
 */
package com.lanlatix.weparty.family.detail

import androidx.fragment.app.Fragment
import com.lanlatix.weparty.family.detail.fragment.FamilyRoomFragment
import kotlin.jvm.functions.Function0

internal class RoomTabFragmentFactory(private val familyId: Long) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return FamilyRoomFragment.newInstance(familyId)
    }
}
