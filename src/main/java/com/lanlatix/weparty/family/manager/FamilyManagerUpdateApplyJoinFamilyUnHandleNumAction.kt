/*
 * Listener action that forwards the unhandled application count, which may be null, to
 * onApplyJoinFamilyUnHandleNumChanged.
 */
package com.lanlatix.weparty.family.manager

class FamilyManagerUpdateApplyJoinFamilyUnHandleNumAction(private val num: Int?): (FamilyListener) -> Unit {
    override fun invoke(listener: FamilyListener) {
        listener.onApplyJoinFamilyUnHandleNumChanged(num)
    }
}
