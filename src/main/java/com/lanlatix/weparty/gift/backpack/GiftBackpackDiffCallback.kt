/*
 * Tells DiffUtil how to compare backpack entries: identity comes from the item's isContentSame,
 * and content equality from equals.
 */
package com.lanlatix.weparty.gift.backpack

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.gift.data.DiffableGiftBackpackItem

class GiftBackpackDiffCallback : DiffUtil.ItemCallback<DiffableGiftBackpackItem>() {

    override fun areItemsTheSame(oldItem: DiffableGiftBackpackItem, newItem: DiffableGiftBackpackItem): Boolean {
        return oldItem.isContentSame(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffableGiftBackpackItem, newItem: DiffableGiftBackpackItem): Boolean {
        // Returning true here lets DiffUtil skip rebinding that row.
        return oldItem == newItem
    }
}
