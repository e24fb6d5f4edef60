/*
 * Adapts ListDiffItem to DiffUtil, routing the identity check to each item's areContentsTheSame
 * and the content check to its areItemsTheSame.
 */
package com.lanlatix.weparty.room.roomlist

import androidx.recyclerview.widget.DiffUtil
import app.room.notify.ListDiffItem

class RoomListItemDiffCallback: DiffUtil.ItemCallback<ListDiffItem>() {
    override fun areItemsTheSame(oldItem: ListDiffItem, newItem: ListDiffItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: ListDiffItem, newItem: ListDiffItem): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }
}
