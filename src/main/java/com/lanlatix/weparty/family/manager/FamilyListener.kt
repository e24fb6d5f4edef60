/*
 * Callbacks for family state changes. Every method has an empty default body, so an implementer
 * overrides only the events it needs.
 */
package com.lanlatix.weparty.family.manager

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.family.data.FamilyInfo
import app.room.notify.TopFamilyRoomNotify

interface FamilyListener : FrameCallback {
    /**
     * Receives null when the member-remove notification clears my family.
     */
    fun setMyFamilyInfo(familyInfo: FamilyInfo?) {}

    fun onTopFamilyRoomNotify(notify: TopFamilyRoomNotify) {}

    fun onFamilyCreated(familyId: Long) {}

    fun onFamilyUpdated(familyInfo: FamilyInfo?) {}

    fun onFamilyJoined(familyInfo: FamilyInfo?) {}

    fun onApplyJoinFamilyUnHandleNumChanged(num: Int?) {}

    fun onFamilyLeft(familyId: Long) {}
}
