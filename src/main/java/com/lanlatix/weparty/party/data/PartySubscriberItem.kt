/*
 * Subscriber row wrapping a UserInfo. It matches another PartySubscriberItem only when
 * userInfoEquals holds between the two user infos.
 */
package com.lanlatix.weparty.party.data

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.userInfoEquals

data class PartySubscriberItem(
    val userInfo: UserInfo
) : PartyListItem() {

    override fun isSameItem(newItem: DiffableItem): Boolean {
        if (newItem !is PartySubscriberItem) return false
        return this.userInfo.userInfoEquals(newItem.userInfo)
    }
}
