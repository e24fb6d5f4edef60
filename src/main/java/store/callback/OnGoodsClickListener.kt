/*
 * Callback run when a paired goods item is tapped, receiving that item's data.
 */
package store.callback

import app.store.item.StorePairGoodItemData

interface OnGoodsClickListener {
    fun onItemClick(item: StorePairGoodItemData)
}
