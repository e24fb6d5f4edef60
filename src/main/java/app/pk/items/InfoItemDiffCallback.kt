/*
 * DiffUtil callback that asks the old item's isSameItem for identity and compares contents with
 * equals, which the data-class subclasses derive from their properties.
 */
package app.pk.items

import androidx.recyclerview.widget.DiffUtil

class InfoItemDiffCallback : DiffUtil.ItemCallback<InfoItem>() {

    override fun areItemsTheSame(oldItem: InfoItem, newItem: InfoItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: InfoItem, newItem: InfoItem): Boolean {
        return oldItem == newItem
    }
}
