/*
 * One row's data for the family points list: a score, a reward, and an optional user.
 */
package com.lanlatix.weparty.family.rewardlist

internal data class FamilyPointItem(
    val score: Long,
    val rewardImg: String?,
    val rewardCount: String?,
    val avatarUrl: String?,
    val userName: String?
) {
}
