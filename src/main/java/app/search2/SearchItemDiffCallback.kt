/*
 * DiffUtil callback where identity goes to each row's isSameItem and content goes to equals, which
 * data classes compare field by field.
 */
package app.search2

import androidx.recyclerview.widget.DiffUtil

class SearchItemDiffCallback : DiffUtil.ItemCallback<SearchItemData>() {
    override fun areItemsTheSame(oldItem: SearchItemData, newItem: SearchItemData): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: SearchItemData, newItem: SearchItemData): Boolean {
        return oldItem == newItem
    }
}
