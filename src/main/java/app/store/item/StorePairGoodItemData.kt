/*
 * Pairs a goods entry with a mutable selection flag that starts false.
 */
package app.store.item

import com.lanlatix.weparty.store.data.StoreGoodsInfo

data class StorePairGoodItemData (
    val goodsInfo: StoreGoodsInfo,

    var selected: Boolean = false
)
