/*
 * Placeholder row tied to one user id and compared through DiffItemCallback.
 */
package com.lanlatix.weparty.couple.data

data class MineEmptyErrorItem(val userId: Long) : DiffItemCallback {

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        val item = newItem as? MineEmptyErrorItem ?: return false
        return userId == item.userId
    }

    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean {
        // Data-class equality compares userId, so rows for 5 and 5 are one item while 5 and 6 are
        // not.
        return this == newItem
    }

    override fun toString(): String {
        return "MineListEmptyErrorData(userId=$userId)"
    }
}
