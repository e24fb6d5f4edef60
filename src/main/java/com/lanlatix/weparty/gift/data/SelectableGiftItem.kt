/*
 * Shared contract for gift list items that expose their gift and a mutable selected flag.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.GiftInfo

interface SelectableGiftItem {
    val giftInfo: GiftInfo
    var isSelected: Boolean
}
