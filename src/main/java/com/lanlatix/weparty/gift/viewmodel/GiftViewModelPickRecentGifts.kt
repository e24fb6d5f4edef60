/*
 * Turns one recent-gift entry of gift id to count into a (gift, count) pair, or null when the gift
 * is unknown or may not be shown.
 */
package com.lanlatix.weparty.gift.viewmodel

import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.data.GiftInfo

internal fun GiftViewModel.pickRecentGift(
    entry: Map.Entry<Long, Long>,
    idToGift: Map<Long, GiftInfo>,
    roomId: Long?
): Pair<GiftInfo, Long>? {
    val giftId = entry.key
    val count = entry.value
    // Ids missing from idToGift yield null.
    val gift = idToGift[giftId] ?: return null
    val canShow = when {
        // Limited-time gifts are decided by isGiftUsable alone, whatever the scene.
        gift.isLimitTimeGift -> getGiftManager().isGiftUsable(roomId, gift.id, gift)
        // Outside the in-room scene, trick and room-member gifts are hidden.
        fromScene != FromScene.IN_ROOM.scene &&
            (gift.isTrickGift || gift.isRoomMemberGift) -> false
        else -> gift.isVisibleInGiftPanel()
    }
    return if (canShow) Pair(gift, count) else null
}
