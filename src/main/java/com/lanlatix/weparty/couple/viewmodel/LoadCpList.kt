/*
 * Fetches couple badges for a list of users, optionally from cache, and posts a map from each user
 * id to that user's first couple.
 */
package com.lanlatix.weparty.couple.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.couple.manager.getCoupleManager
import com.lanlatix.weparty.module.couple.data.CoupleInfo
import com.lanlatix.weparty.couple.data.CoupleType

internal suspend fun CoupleViewModel.loadCpList(uidList: List<Long>, cached: Boolean, liveData: SingleLiveData<Map<Long, CoupleInfo>>) {
    val result = getCoupleManager().getCoupleBadges(uidList, CoupleType.Couple, cached)
    // Keep only the first couple of each user; users without one are left out.
    val couples = mutableMapOf<Long, CoupleInfo>()
    result.forEach { entry ->
        entry.value.elementAtOrNull(0)?.let { coupleInfo ->
            couples[entry.key] = coupleInfo
        }
    }
    // The map is posted even when empty; for example, three uids with no couples give an empty
    // map.
    setLiveData(liveData, couples)
}
