/*
 * Diff callback for the session list. It hands both the identity check and the content check to
 * the old item's own DiffableItem methods, so each item type decides how it compares.
 */
package com.lanlatix.weparty.message.sessionlist

import androidx.recyclerview.widget.DiffUtil
import app.message.model.DiffableItem

class SessionListDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {
    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

}
