package app.diff

import androidx.recyclerview.widget.DiffUtil
import calvetor.DiffableItem

/**
 * Content comparison delegates to areContentsSame; the other override uses plain equals.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {
    override fun OooO00o(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    override fun OooO0O0(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem == newItem
    }
}
