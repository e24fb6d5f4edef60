/*
 * Singleton list header whose isSameItem returns true for every argument.
 */
package com.lanlatix.weparty.party.data

// 活动列表 headeritem
object PartyHeaderItem : PartyListItem() {

    override fun isSameItem(newItem: DiffableItem): Boolean {
        return true
    }
}
