/*
 * List row that wraps one store goods entry for display.
 */
package app.store.item

import com.lanlatix.weparty.store.data.StoreGoodsInfo

data class StoreListItemData(
    val goodsInfo: StoreGoodsInfo,
) : StoreListItem()
