/*
 * List item for a time-limited gift with a selected flag; unlike the normal item it has no combo
 * state, so its content is compared only on the gift and the selection.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.isSameGift

data class TimeLimitGiftItemData(
    override val giftInfo: GiftInfo,
    override var isSelected: Boolean = false
): DiffableGiftItem(), SelectableGiftItem {

    override fun isContentSame(newItem: DiffableGiftItem): Boolean {
        // An item of any other type never counts as the same content.
        val item = newItem as? TimeLimitGiftItemData ?: return false
        return this.giftInfo.isSameGift(item.giftInfo)
                && this.isSelected == item.isSelected
    }
}
