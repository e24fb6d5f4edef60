/*
 * Turns a map of users keyed by uid into the roll message for a gift send. It looks up the sender
 * by fromUid and the recipient by ts, then builds a gift-and-count label and the full roll message
 * from those names.
 */
package com.lanlatix.weparty.room.gift.adapter

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.UserInfo

private class SendGiftInfoRollUpdateHandler(private val adapter: SendGiftInfoRollAdapter?) :
    Function1<Map<Long, UserInfo>, Unit> {

    override fun invoke(users: Map<Long, UserInfo>) {
        // With no roll info the handler returns at once and builds nothing.
        val rollInfo = SendGiftInfoRollAdapter.getRollInfo(null) ?: return
        val fromUser = users[rollInfo.fromUid]
        val toUser = users[rollInfo.ts]
        // Both users must be in the map. If either is missing, no message is built.
        if (fromUser != null && toUser != null) {
            val name = ResourceUtil.getString(R.string.common_x_count, rollInfo.giftName, rollInfo.count)
            ResourceUtil.getString(
                com.lanlatix.weparty.room.R.string.room_send_gift_roll_msg,
                fromUser.name,
                toUser.name,
                name
            )
            null!!
        }
    }
}
