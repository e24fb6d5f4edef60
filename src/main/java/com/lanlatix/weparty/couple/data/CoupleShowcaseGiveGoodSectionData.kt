/*
 * Holds a titled list of gift goods as a list row. The content check compares the title, then the
 * list length, then each good by position.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.store.data.GiftGoodsInfo
import app.store.goods.isSameGiftGoods

data class CoupleShowcaseGiveGoodSectionData(
    val title: String,
    val goodList: List<GiftGoodsInfo>
): DiffItemCallback {

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        val data = newItem as? CoupleShowcaseGiveGoodSectionData ?: return false
        if (title != data.title) {
            return false
        }
        // Checking the size first keeps the indexed lookup below within range.
        if (goodList.size != data.goodList.size) {
            return false
        }
        // Goods are compared in order, so the same goods in a different order count as changed
        // content.
        goodList.forEachIndexed { index, item ->
            if (!item.isSameGiftGoods(data.goodList[index])) {
                return false
            }
        }
        return true
    }

    /**
     * Any two sections of this type count as the same item.
     */
    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean = newItem is CoupleShowcaseGiveGoodSectionData

}
