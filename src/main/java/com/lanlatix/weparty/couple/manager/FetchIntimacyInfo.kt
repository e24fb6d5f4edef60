/*
 * Looks up couple intimacy info for a batch of user ids of one couple type, using cached entries
 * when allowed and fetching the rest in a single request. Non-positive uids are dropped and never
 * appear in the result. Cache and result share the key from buildCacheKeyOf, and every fetched uid
 * is cached, even with an empty list, so a later cached call skips the network for it.
 */
package com.lanlatix.weparty.couple.manager

import app.common.data.Result2
import util.isPositive
import com.lanlatix.weparty.module.couple.data.CoupleInfo
import com.lanlatix.weparty.couple.data.CoupleType

suspend fun CoupleManager.fetchIntimacyInfo(
    cached: Boolean,
    uids: List<Long>,
    type: CoupleType
): Map<Long, List<CoupleInfo>> {
    val result = mutableMapOf<Long, List<CoupleInfo>>()
    val requestUids = mutableListOf<Long>()
    if (cached) {
        uids.forEach { uid ->
            if (uid.isPositive) {
                val key = buildCacheKeyOf(uid, type)
                intimacyInfoCacheOf[key]?.let { coupleInfo ->
                    result[uid] = coupleInfo
                } ?: run {
                    requestUids.add(uid)
                }
            }
        }
    } else {
        uids.filterTo(requestUids) { it.isPositive }
    }
    if (requestUids.isEmpty()) {
        return result
    }
    val apiResult = coupleHttpService.getIntimacyInfoListByUid(requestUids, type.type)
    when (apiResult) {
        is Result2.Failure -> {
            // On failure only the cache hits are returned, and the requested uids stay uncached.
            return result
        }

        is Result2.Success -> {
            val response = apiResult.data
            val intimacyMap = response.data ?: emptyMap()
            requestUids.forEach { uid ->
                val coupleInfo = intimacyMap[uid] ?: emptyList()
                val key = buildCacheKeyOf(uid, type)
                intimacyInfoCacheOf[key] = coupleInfo
                result[uid] = coupleInfo
            }
        }
    }
    return result
}
