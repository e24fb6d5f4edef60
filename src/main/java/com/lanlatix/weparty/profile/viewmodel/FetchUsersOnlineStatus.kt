/*
 * Fetches follow states for the given user ids from profileManager and posts that map to the live
 * data.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.profile.manager.profileManager

 internal suspend fun ProfileViewModel.fetchUsersOnlineStatus(
    liveData: SingleLiveData<Map<Long, Boolean>>,
    uids: List<Long>
) {
    // Duplicate ids are dropped by toSet.
    val res = profileManager.getFollowStateMap(uids.toSet())
    postResult(liveData, res, false)
}
