package com.lanlatix.weparty.room.jaldevik.invite

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows with any differing shown field count as different rows.
 */
class InviteUserDiffCallback : DiffUtil.ItemCallback<InviteUserItemData>() {
    // Same row when every shown field matches
    override fun areItemsTheSame(oldItem: InviteUserItemData, newItem: InviteUserItemData): Boolean {
        // A new name, url or sid replaces the row rather than updating it.
        return isSameUser(oldItem, newItem)
    }

    // Same content when the items are equal
    override fun areContentsTheSame(oldItem: InviteUserItemData, newItem: InviteUserItemData): Boolean {
        // Data class equality compares all four fields.
        return oldItem == newItem
    }
}
