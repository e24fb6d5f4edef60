package com.lanlatix.weparty.party.data

/**
 * 可比较的列表item
 */
interface DiffableItem {

    /**
     * 是否是同一个Item
     */
    fun isSameItem(newItem: DiffableItem): Boolean
}
