/*
 * Wraps one received gift good as a diffable item; identity is data-class equality, while contents
 * match when isSameGiftGoods holds for the two goods.
 */
package app.profile.model

import app.store.goods.isSameGiftGoods
import com.lanlatix.weparty.store.data.GiftGoodsInfo

data class ProfileReceiveGoodItemData(var good: GiftGoodsInfo) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem == this
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return newItem is ProfileReceiveGoodItemData && good.isSameGiftGoods(newItem.good)
    }
}
