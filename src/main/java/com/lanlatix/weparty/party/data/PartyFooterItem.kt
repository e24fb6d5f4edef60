/*
 * Singleton footer row whose isSameItem returns true for any argument.
 */
package com.lanlatix.weparty.party.data

object PartyFooterItem : PartyListItem() {
    override fun isSameItem(newItem: DiffableItem): Boolean {
        return true
    }
}
