/*
 * Listener action that reports the left family's id to onFamilyLeft.
 */
package com.lanlatix.weparty.family.manager

class FamilyManagerLeaveFamilyAction(private val familyId: Long): (FamilyListener) -> Unit {
    override fun invoke(listener: FamilyListener) {
        listener.onFamilyLeft(familyId)
    }
}
