/*
 * Listener action that reports a created family by passing only its id to onFamilyCreated.
 */
package com.lanlatix.weparty.family.manager

import com.lanlatix.weparty.family.data.FamilyInfo

class FamilyManagerCreateFamilyAction(private val familyInfo: FamilyInfo): (FamilyListener) -> Unit{
    override fun invoke(listener: FamilyListener) {
        listener.onFamilyCreated(familyInfo.id)
    }
}
