/*
 * Enqueues one gift notice on a SendGiftNoticeLayout, built from the item's icon URL and count,
 * the sender, a one-element receiver list and the original notify. MemberMapCallback builds it
 * once both members are known.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.gift.data.SendGiftItem
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.profile.data.UserInfo

internal class GiftNoticeEnqueueAction(
    private val giftItem: SendGiftItem,
    private val fromMember: UserInfo,
    private val toMember: UserInfo,
    private val sendGiftNotify: SendGiftNotify,
) : (SendGiftNoticeLayout) -> Unit {
    override fun invoke(view: SendGiftNoticeLayout) {
        view.enqueueNotice(
            giftItem.iconUrl,
            giftItem.count,
            fromMember,
            listOf(toMember),
            null,
            sendGiftNotify
        )
    }
}
