/*
 * Replaces a room's time-limited gifts with a map keyed by gift id.
 */
package com.lanlatix.weparty.gift.manager

internal fun updateTimeLimitGift(gifts: List<com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData>, manager: com.lanlatix.weparty.gift.manager.GiftManager, roomId: kotlin.Long) {
        // Duplicate gift ids keep the last entry.
        val giftMap = gifts.associateBy { it.giftId }
        getTimeLimitGiftMapOf(manager)[roomId] = giftMap
    }
