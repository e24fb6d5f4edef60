/*
 * Takes the resolved uid map for one gift item, enqueues that item's notice, then queues the
 * notify with the item's index and the total item count.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.gift.data.SendGiftItem
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.profile.data.UserInfo

internal class MemberMapCallback(
    private val giftItem: SendGiftItem,
    private val roomGiftComp: RoomGiftComp,
    private val sendGiftNotify: SendGiftNotify,
    private val index: Int,
    private val sendGiftItems: List<SendGiftItem>,
) : (Map<Long, UserInfo>) -> Unit {
    override fun invoke(memberMap: Map<Long, UserInfo>) {
        // A missing sender or receiver drops this item without touching any view.
        val fromMember = memberMap[giftItem.fromUid] ?: return
        val toMember = memberMap[giftItem.toUid] ?: return
        roomGiftComp.giftNoticeLayout.withView(GiftNoticeEnqueueAction(giftItem, fromMember, toMember, sendGiftNotify))
        roomGiftComp.queueSendGiftNotify(sendGiftNotify, fromMember, toMember, index, sendGiftItems.size)
    }
}
