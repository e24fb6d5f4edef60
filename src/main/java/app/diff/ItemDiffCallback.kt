/*
 * Lets DiffUtil compare DiffableItem entries, matching items by equals and contents by the item's
 * own areContentsSame.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import calvetor.DiffableItem

class ItemDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {
    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    /**
     * DiffUtil checks only the pairs that match here with areContentsTheSame to decide whether to
     * rebind.
     */
    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem == newItem
    }
}
