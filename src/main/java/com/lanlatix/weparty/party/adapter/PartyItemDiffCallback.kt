/*
 * Tells DiffUtil when two party list rows are the same entry, through isSameItem, and when their
 * contents match, through equality.
 */
package com.lanlatix.weparty.party.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.party.data.PartyListItem

class PartyItemDiffCallback : DiffUtil.ItemCallback<PartyListItem>() {

    override fun areItemsTheSame(oldItem: PartyListItem, newItem: PartyListItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: PartyListItem, newItem: PartyListItem): Boolean {
        // == calls equals, so this is only as precise as each item type's equals.
        return oldItem == newItem
    }
}
