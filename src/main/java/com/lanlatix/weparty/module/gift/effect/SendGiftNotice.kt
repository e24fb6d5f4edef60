/*
 * Holds one gift notice for display: its icon, its sender and recipient, and nullable gift and
 * backpack-item notify payloads. Count and payloads can be changed after creation.
 */
package com.lanlatix.weparty.module.gift.effect

import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.profile.data.UserInfo

data class SendGiftNotice(
    val giftIcon: String,
    var giftCount: Int,
    val fromMember: UserInfo,
    val toMember: UserInfo,
    var sendGiftNotify: SendGiftNotify?,
    var sendBackpackItemNotify: SendBackpackItemNotify?,
)
