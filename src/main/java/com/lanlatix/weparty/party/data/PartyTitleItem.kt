/*
 * Section title row. Two titles match when their PartyTitleType values are equal.
 */
package com.lanlatix.weparty.party.data

data class PartyTitleItem(
    val type: PartyTitleType
) : PartyListItem() {

    override fun isSameItem(newItem: DiffableItem): Boolean {
        if (newItem !is PartyTitleItem) return false
        return type == newItem.type
    }
}
