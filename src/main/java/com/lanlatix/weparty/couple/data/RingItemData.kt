/*
 * Wraps one GiftGoodsInfo as a diffable ring row for a list.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.store.data.GiftGoodsInfo

data class RingItemData(val ringInfo: GiftGoodsInfo) :
    DiffItem {

    /**
     * Any two ring rows count as one item whatever their goodsId, so only the content check
     * separates different goods.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is RingItemData

    /**
     * Only goodsId through the dynamic resource url are compared; other GiftGoodsInfo fields never mark a change.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // A row of any other type is never equal in content, so the chain of field checks below
        // runs only for two ring rows.
        val item = newItem as? RingItemData ?: return false
        return (item.ringInfo.goodsId == ringInfo.goodsId) &&
            (item.ringInfo.goodsType == ringInfo.goodsType) &&
            (item.ringInfo.img == ringInfo.img) &&
            (item.ringInfo.intimacyType == ringInfo.intimacyType) &&
            (item.ringInfo.num == ringInfo.num) &&
            (item.ringInfo.goldCoins == ringInfo.goldCoins) &&
            (item.ringInfo.dynamicResourceUrl == ringInfo.dynamicResourceUrl)
    }

    override fun toString(): String {
        return "LoveHouseRingItemData(ringInfo=$ringInfo)"
    }
}
