/*
 * Lets DiffUtil compare backpack rows: identity comes from each item's isSameItem, and content
 * comes from ==, which compares constructor properties for data-class items.
 */
package app.backpack.adapter

import androidx.recyclerview.widget.DiffUtil
import app.backpack.item.BackpackItem

class BackpackItemDiffCallback : DiffUtil.ItemCallback<BackpackItem>() {

    override fun areItemsTheSame(oldItem: BackpackItem, newItem: BackpackItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: BackpackItem, newItem: BackpackItem): Boolean {
        return oldItem == newItem
    }

}
