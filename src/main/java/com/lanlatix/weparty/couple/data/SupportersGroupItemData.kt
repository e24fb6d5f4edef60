/*
 * Row grouping supporter rows under one user id.
 */
package com.lanlatix.weparty.couple.data

data class SupportersGroupItemData(
    val userUid: Long,
    val list: List<SupporterItemData>
) : DiffItemCallback {

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        val item = newItem as? SupportersGroupItemData ?: return false
        // Only the list size is compared: swapping one supporter for another, keeping 3 entries,
        // counts as unchanged content.
        return userUid == item.userUid && list.size == item.list.size
    }

    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean {
        return this == newItem
    }
}
