/*
 * Lets DiffUtil compare two lists of DiffableItem by asking the old item about the new one in each
 * of its three checks. Each item type thus decides its own identity, content equality and change
 * payload.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.room.notify.DiffableItem

/**
 * Diffs a list of room items that compare themselves (DiffableItem).
 */
class DiffCallback : DiffUtil.ItemCallback<DiffableItem>() {
    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

    override fun getChangePayload(oldItem: DiffableItem, newItem: DiffableItem): Any? {
        return oldItem.getChangePayload(newItem)
    }
}
