/*
 * Tells DiffUtil how to compare store list rows: two rows are the same item when they wrap the
 * same goods, and their contents match when the items are equal.
 */
package com.lanlatix.weparty.store.util

import androidx.recyclerview.widget.DiffUtil
import app.store.goods.isSameStoreGoods
import app.store.item.StoreListItem
import app.store.item.StoreListItemData

class StoreItemDiffCallback : DiffUtil.ItemCallback<StoreListItem>() {
    override fun areItemsTheSame(oldItem: StoreListItem, newItem: StoreListItem): Boolean {
        val oldItem = oldItem as? StoreListItemData
        val newItem = newItem as? StoreListItemData
        // Any item that is not StoreListItemData never matches, so such rows are removed and
        // re-inserted on every diff rather than updated in place.
        if (oldItem == null || newItem == null) {
            return false
        }
        return oldItem.goodsInfo.isSameStoreGoods(newItem.goodsInfo)
    }

    override fun areContentsTheSame(oldItem: StoreListItem, newItem: StoreListItem): Boolean {
        // Relies on the equals implementation of the StoreListItem subclasses.
        return oldItem == newItem
    }
}
