/*
 * Once member info for a backpack-item send is loaded, shows a gift notice and posts one SEND_GIFT
 * chat message, both built from the same SendGiftItem. If the map lacks the sender or the
 * receiver, neither the notice nor the message appears.
 */
package com.lanlatix.weparty.room.gift.view

import app.chat.message.ChatMessage
import app.chat.message.SendGiftMsgContent
import com.lanlatix.weparty.module.gift.data.SendGiftItem
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.chat.data.MessageType

internal class SendBackItemMemberCallback(
   private val giftItem: SendGiftItem,
   private val roomGiftComp: RoomGiftComp
): (Map<Long, UserInfo>) -> Unit {
    override fun invoke(memberMap: Map<Long, UserInfo>) {
        // Both lookups must succeed before any UI work is done; a missing uid ends the call
        // without any output.
        val fromMember = memberMap[giftItem.fromUid] ?: return
        val toMember = memberMap[giftItem.toUid] ?: return

        // 送礼通知
        roomGiftComp.giftNoticeLayout.withView {
           // The single receiver is wrapped in a list because the notice takes several receivers.
           it.enqueueNotice(giftItem.iconUrl, giftItem.count, fromMember, listOf(toMember))
        }

        // 公屏信息
        roomGiftComp.chatMessageViewModelOf().sendMessages(mutableListOf(
           ChatMessage.create(
              MessageType.SEND_GIFT,
              SendGiftMsgContent(
                 giftItem.roomId,
                 fromMember,
                 toMember,
                 giftItem.iconUrl,
                 giftItem.count
              )
           )
        ))
    }
}
