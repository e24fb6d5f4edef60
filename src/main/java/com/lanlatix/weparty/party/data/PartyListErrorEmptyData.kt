/*
 * Placeholder row for an error or empty list. Two rows match when both are PartyListErrorEmptyData
 * with an equal emptyType.
 */
package com.lanlatix.weparty.party.data

/**
 * 吃瓜列表/订阅列表数据
 */
data class PartyListErrorEmptyData(val emptyType: PartyListErrorEmptyType) : PartyListItem() {

    override fun isSameItem(newItem: DiffableItem): Boolean {
        if (newItem !is PartyListErrorEmptyData) return false
        return emptyType == newItem.emptyType
    }
}
