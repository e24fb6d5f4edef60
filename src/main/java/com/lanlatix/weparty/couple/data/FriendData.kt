/*
 * Friend row pairing a uid with couple user info in a diffed list.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.isSameCoupleUser

data class FriendData(
    val uid: Long,
    val coupleUserInfo: CoupleUserInfo
): DiffItemCallback {

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        val item = newItem as? FriendData ?: return false
        // Content matches only when isSameCoupleUser accepts the user info and the uids are equal.
        return coupleUserInfo.isSameCoupleUser(item.coupleUserInfo) && uid == item.uid
    }

    /**
     * Always false, so a diff never matches a friend row with any earlier row.
     */
    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean = false
}
