/*
 * Wraps one InviteCpListRes as a diffable user row in an invite list.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.couple.data.InviteCpListRes

data class UserListItemData(val userInfo: InviteCpListRes) :
    DiffItem {

    /**
     * Any two user rows count as one item even with different uids; uid is checked only among the
     * content fields.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is UserListItemData

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val item = newItem as? UserListItemData ?: return false
        // Nine fields are compared, starting with uid; fields outside these nine never mark the
        // row as changed.
        return (item.userInfo.uid == userInfo.uid) &&
            (item.userInfo.canApplyCp == userInfo.canApplyCp) &&
            (item.userInfo.country == userInfo.country) &&
            (item.userInfo.countryFlag == userInfo.countryFlag) &&
            (item.userInfo.gender == userInfo.gender) &&
            (item.userInfo.icon == userInfo.icon) &&
            (item.userInfo.name == userInfo.name) &&
            (item.userInfo.online == userInfo.online) &&
            (item.userInfo.protectVal == userInfo.protectVal)
    }

    override fun toString(): String {
        return "LoveHouseUserListItemData(userInfo=$userInfo)"
    }
}
