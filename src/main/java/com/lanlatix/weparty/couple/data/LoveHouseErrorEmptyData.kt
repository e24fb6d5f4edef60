/*
 * Represents an error or empty row with an optional height; all instances are the same item, and
 * contents differ only when the height changes.
 */
package com.lanlatix.weparty.couple.data

data class LoveHouseErrorEmptyData(
    val height: Int? = null
): DiffItem {

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LoveHouseErrorEmptyData
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return if (newItem is LoveHouseErrorEmptyData) {
            return height == newItem.height
        } else {
            false
        }
    }
}
