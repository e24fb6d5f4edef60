/*
 * Tells DiffUtil whether list items match by deferring to each item's isSameItem.
 */
package app.eldevia.ui

import androidx.recyclerview.widget.DiffUtil

import app.eldevia.rank.DiffableItem

class ListItemDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {
    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        // Always false, so every matched item is reported as changed and rebound.
        return false
    }
}
