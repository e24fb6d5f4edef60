/*
 * Tab row holding a user id and a list of integer tab names.
 */
package com.lanlatix.weparty.couple.data

data class TabItemData(
    val userUid: Long,
    val tabNames: List<Int>
) : DiffItemCallback {

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        val item = newItem as? TabItemData ?: return false
        // Sizes alone are compared, so tabs [1, 2] and [3, 4] for the same user count as unchanged
        // content.
        return userUid == item.userUid && tabNames.size == item.tabNames.size
    }

    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean {
        return this == newItem
    }
}
