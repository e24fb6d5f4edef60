package app.eldevia.ui

import androidx.recyclerview.widget.DiffUtil

import app.eldevia.rank.DiffableItem

class ListItemDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {
    override fun OooO00o(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

    /**
     * Returns false for every pair, whatever the two items hold.
     */
    override fun OooO0O0(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return false
    }
}
