/*
 * Listener action that passes the captured updated family info to onFamilyUpdated.
 */
package com.lanlatix.weparty.family.manager

import com.lanlatix.weparty.family.data.FamilyInfo

class FamilyManagerUpdateFamilyAction(private val familyInfo: FamilyInfo): (FamilyListener) -> Unit {
    override fun invoke(listener: FamilyListener) {
        listener.onFamilyUpdated(familyInfo)
    }
}
