/*
 * Listener action that makes the captured family my family via setMyFamilyInfo.
 */
package com.lanlatix.weparty.family.manager

import com.lanlatix.weparty.family.data.FamilyInfo

class FamilyManagerUpdateMyFamilyInfoAction(private val familyInfo: FamilyInfo): (FamilyListener) -> Unit {
    override fun invoke(listener: FamilyListener) {
        listener.setMyFamilyInfo(familyInfo)
    }
}
