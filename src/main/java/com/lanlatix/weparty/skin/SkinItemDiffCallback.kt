/*
 * Tells DiffUtil how to match skin list entries: identity comes from each item's isSameItem,
 * content equality from equals.
 */
package com.lanlatix.weparty.skin

import androidx.recyclerview.widget.DiffUtil

class SkinItemDiffCallback : DiffUtil.ItemCallback<SkinListItem>() {

    override fun areItemsTheSame(oldItem: SkinListItem, newItem: SkinListItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: SkinListItem, newItem: SkinListItem): Boolean {
        return oldItem == newItem
    }
}
