/*
 * Removes several gifts and notifies listeners once, only if any gift was removed.
 */
package com.lanlatix.weparty.gift.manager

internal fun removeGifts(giftList: MutableList<com.lanlatix.weparty.module.gift.data.GiftInfo>, manager: com.lanlatix.weparty.gift.manager.GiftManager) {
        // map runs eagerly, so every removal happens before any checks the results.
        val giftListNotEmpty = giftList.map { removeGiftOf(manager, it) }.any { it }
        if (giftListNotEmpty) {
            setGiftListOf(manager, getGiftListOf(manager))
            notifyGifts(manager, getGiftsOf(manager))
        }
    }
