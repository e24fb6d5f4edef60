package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.profile.data.UserInfo

internal class SendGiftNoticeCallback(
   private val sendGiftNotify: SendGiftNotify,
   private val fromMember: UserInfo,
   private val toUsersList: List<UserInfo>
): (SendGiftNoticeLayout) -> Unit {
    override fun invoke(view: SendGiftNoticeLayout) {
       // No backpack notify is passed. The icon and count are read from the same notify that is
       // also passed in full.
       view.enqueueNotice(sendGiftNotify.giftInfo.iconUrl, sendGiftNotify.count, fromMember, toUsersList, sendBackpackItemNotify = null, sendGiftNotify = sendGiftNotify)
    }
}
