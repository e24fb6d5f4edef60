/*
 * List item for an ordinary gift that keeps selection and combo state and tells a diffing list
 * whether its shown content changed.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.isSameGift

data class NormalGiftListItemData(
    override val giftInfo: GiftInfo,
    override var isSelected: Boolean = false,
    var combo: Int = 0,
    var comboFlag: String? = null,
    var comboStartTime: Long = 0L
): DiffableGiftItem(), SelectableGiftItem {

    /**
     * Any other item type returns false; otherwise the gift must match by isSameGift and selection
     * plus all three combo fields must be equal, so a combo going from 2 to 3 counts as changed
     * content.
     */
    override fun isContentSame(newItem: DiffableGiftItem): Boolean {
        val item = newItem as? NormalGiftListItemData ?: return false
        return this.giftInfo.isSameGift(item.giftInfo)
                && this.isSelected == item.isSelected
                && this.combo == item.combo
                && this.comboFlag == item.comboFlag
                && this.comboStartTime == item.comboStartTime
    }
}
