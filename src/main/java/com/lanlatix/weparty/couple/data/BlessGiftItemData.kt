/*
 * Wraps one CpBlessGiftListRes as a list row that another row can be checked against through
 * DiffItem. Identity and content are judged separately: any two rows of this type count as one
 * item, and twelve gift, sender and receiver fields decide whether its content changed.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.CpBlessGiftListRes

data class BlessGiftItemData(val blessGiftInfo: CpBlessGiftListRes) : DiffItem {

    /**
     * Matches on type alone, so two bless-gift rows with different giftId or id still count as one
     * item; only areContentsTheSame tells them apart.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is BlessGiftItemData

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // A row of another type, such as a RingItemData, is never equal in content.
        val item = newItem as? BlessGiftItemData ?: return false
        return (item.blessGiftInfo.giftId == blessGiftInfo.giftId) &&
            (item.blessGiftInfo.giftIcon == blessGiftInfo.giftIcon) &&
            (item.blessGiftInfo.giftName == blessGiftInfo.giftName) &&
            (item.blessGiftInfo.id == blessGiftInfo.id) &&
            (item.blessGiftInfo.intimacyId == blessGiftInfo.intimacyId) &&
            (item.blessGiftInfo.num == blessGiftInfo.num) &&
            (item.blessGiftInfo.sendIcon == blessGiftInfo.sendIcon) &&
            (item.blessGiftInfo.sendName == blessGiftInfo.sendName) &&
            (item.blessGiftInfo.sendUid == blessGiftInfo.sendUid) &&
            (item.blessGiftInfo.toIcon == blessGiftInfo.toIcon) &&
            (item.blessGiftInfo.toName == blessGiftInfo.toName) &&
            (item.blessGiftInfo.toUid == blessGiftInfo.toUid)
    }

    override fun toString(): String {
        return "LoveHouseListItemData(blessGiftInfo=$blessGiftInfo)"
    }
}
