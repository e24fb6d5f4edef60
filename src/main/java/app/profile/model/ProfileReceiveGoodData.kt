/*
 * Wraps the received gift goods as a single diffable row. Any two instances are the same row, and
 * their contents match only when every good matches pairwise under isSameGiftGoods.
 */
package app.profile.model

import app.store.goods.isSameGiftGoods
import com.lanlatix.weparty.store.data.GiftGoodsInfo

data class ProfileReceiveGoodData(var goodList: List<GiftGoodsInfo>) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is ProfileReceiveGoodData
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if (newItem !is ProfileReceiveGoodData) return false
        // Checking the size first keeps newItem.goodList[i] in range in the loop, and two empty
        // lists compare as equal.
        if (goodList.size != newItem.goodList.size) return false
        for ((i, item) in goodList.withIndex()) {
            if (!item.isSameGiftGoods(newItem.goodList[i])) return false
        }
        return true
    }
}
