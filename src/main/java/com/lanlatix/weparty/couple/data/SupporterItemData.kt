/*
 * Row holding one GuardListUserInfo for the user userUid.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.GuardListUserInfo

data class SupporterItemData(
    val userUid: Long,
    val info: GuardListUserInfo
) : DiffItemCallback {

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        val item = newItem as? SupporterItemData ?: return false
        return userUid == item.userUid && info == item.info
    }

    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean {
        // Data-class equality compares both userUid and info, so the item check here is as strict
        // as the content check.
        return this == newItem
    }

    override fun toString(): String {
        return "SupportersItemData(userUid=$userUid, info=$info)"
    }
}
