/*
 * Fetches the owner's profile and medals, then replaces the owner row in the list and refreshes
 * only that row. If the profile request fails, it returns and leaves the old row in place.
 */
package com.lanlatix.weparty.family.detail

import app.common.data.Result2
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import family.model.FamilyOwner

internal suspend fun FamilyDetailFragment.loadFamilyOwnerInfo(ownerUid: Long, familyInfo: FamilyInfo) {
    val result = ProfileModule.getUserInfo(ownerUid)
    if (result !is Result2.Success) return
    val ownerInfo = result.data as UserInfo
    val userMedals = MedalModule.getUserMedals(ownerInfo)
    // Remove then insert at one index keeps the size unchanged, so a single change notification
    // matches; itemList must already hold that index.
    itemList.removeAt(POS_FAMILY_OWNER)
    itemList.add(POS_FAMILY_OWNER, FamilyOwner(familyInfo, ownerInfo, userMedals))
    adapter.notifyItemChanged(POS_FAMILY_OWNER)
}
