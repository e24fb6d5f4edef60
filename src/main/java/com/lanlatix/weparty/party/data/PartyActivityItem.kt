/*
 * List item wrapping an activity status. Another PartyActivityItem counts as the same item when
 * its status info matches this one through isSameStatusInfo.
 */
package com.lanlatix.weparty.party.data

import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import diff.isSameStatusInfo

data class PartyActivityItem(
    val statusInfo: PartyActivityStatusInfo
) : PartyListItem() {

    override fun isSameItem(newItem: DiffableItem): Boolean {
        if (newItem !is PartyActivityItem) return false
        return newItem.statusInfo.isSameStatusInfo(statusInfo)
    }
}
