/*
 * List item wrapping an activity config. It counts as the same item as another
 * PartyActivityDesItem when their config infos match through isSameConfigInfo.
 */
package com.lanlatix.weparty.party.data

import com.lanlatix.weparty.party.data.PartyActivityConfigInfo
import diff.isSameConfigInfo

data class PartyActivityDesItem(
    val configInfo: PartyActivityConfigInfo
) : PartyListItem() {

    override fun isSameItem(newItem: DiffableItem): Boolean {
        if (newItem !is PartyActivityDesItem) return false
        return configInfo.isSameConfigInfo(newItem.configInfo)
    }
}
