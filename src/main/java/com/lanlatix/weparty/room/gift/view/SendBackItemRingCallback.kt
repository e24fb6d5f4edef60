/*
 * Queues a ring effect for a backpack-item send once member info is loaded. The sender and
 * receiver come from the SendGiftItem, and the ring name and resource URL come from the notify.
 */
package com.lanlatix.weparty.room.gift.view

import app.room.ring.RingEffectItem
import com.lanlatix.weparty.module.gift.data.SendGiftItem
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.profile.data.UserInfo

internal class SendBackItemRingCallback(
   private val giftItem: SendGiftItem,
   private val notify: SendBackpackItemNotify,
   private val roomGiftComp: RoomGiftComp
): (Map<Long, UserInfo>) -> Unit {
    override fun invoke(memberMap: Map<Long, UserInfo>) {
        val fromMember = memberMap[giftItem.fromUid] ?: return
        val toMember = memberMap[giftItem.toUid] ?: return
        val ringName = notify.ringName
        // An empty ring name leaves nothing to show, so no effect is queued.
        if (ringName.isEmpty()) return

        roomGiftComp.giftEffectViewOf().withView {
           it.enqueue(
              RingEffectItem(fromMember, toMember, ringName, notify.dynamicResourceUrl)
           )
        }
    }
}
