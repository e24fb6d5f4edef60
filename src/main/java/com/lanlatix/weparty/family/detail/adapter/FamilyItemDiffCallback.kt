/*
 * Gives DiffUtil its identity and content checks for family list items by delegating to each
 * item's own isSameItem and isSameContent, so every FamilyListItem type decides what counts as the
 * same or an unchanged row.
 */
package com.lanlatix.weparty.family.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import familyitem.FamilyListItem

internal class FamilyItemDiffCallback : DiffUtil.ItemCallback<FamilyListItem>() {
    override fun areItemsTheSame(oldItem: FamilyListItem, newItem: FamilyListItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: FamilyListItem, newItem: FamilyListItem): Boolean {
        return oldItem.isSameContent(newItem)
    }
}
