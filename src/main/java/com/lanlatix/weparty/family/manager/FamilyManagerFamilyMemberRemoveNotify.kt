/*
 * Listener action that clears my family info by passing null.
 */
package com.lanlatix.weparty.family.manager

object FamilyManagerFamilyMemberRemoveNotify: (FamilyListener) -> Unit {
    override fun invoke(listener: FamilyListener) {
        listener.setMyFamilyInfo(null)
    }
}
