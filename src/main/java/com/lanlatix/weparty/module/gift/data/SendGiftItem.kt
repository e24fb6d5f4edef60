/*
 * Records one gift sent in a room, with sender and receiver ids, count and timestamp.
 */
package com.lanlatix.weparty.module.gift.data

import com.lanlatix.weparty.module.profile.data.UserInfo

data class SendGiftItem(
    val roomId: Long,
    val fromUid: Long,
    val toUid: Long,
    val giftName: String,
    val iconUrl: String,
    val count: Int,
    val ts: Long,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore these; they start null.
     */
    var toUserInfo: UserInfo? = null
    var fromUserInfo: UserInfo? = null
}
