/*
 * Wraps one gift good as a showcase row: any two instances count as the same item, and contents
 * compare through isSameGiftGoods, so the result rests on that check rather than on full field
 * equality.
 */
package com.lanlatix.weparty.couple.data

import app.store.goods.isSameGiftGoods
import com.lanlatix.weparty.store.data.GiftGoodsInfo

data class CoupleShowcaseGiveGoodData(
    val goodInfo: GiftGoodsInfo,
) : DiffItemCallback {
    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean {
        return newItem is CoupleShowcaseGiveGoodData
    }

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        return if (newItem is CoupleShowcaseGiveGoodData) {
            goodInfo.isSameGiftGoods(newItem.goodInfo)
        } else {
            false
        }
    }
}
