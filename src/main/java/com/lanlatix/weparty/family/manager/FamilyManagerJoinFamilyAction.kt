/*
 * Listener action that hands the captured joined-family info to onFamilyJoined.
 */
package com.lanlatix.weparty.family.manager

import com.lanlatix.weparty.family.data.FamilyInfo

class FamilyManagerJoinFamilyAction(private val familyInfo: FamilyInfo) : (FamilyListener) -> Unit {
    override fun invoke(listener: FamilyListener) {
        listener.onFamilyJoined(familyInfo)
    }
}
