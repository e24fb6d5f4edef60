/*
 * Turns the BUY_USER_GIFT_NOTIFY message into a stored coin amount for the room module.
 */
package com.lanlatix.weparty.profile.manager

import app.room.notify.RoomNewUserRewardNotify
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService

class BuyUserGiftNotify : TypedMessage<RoomNewUserRewardNotify>() {
    override fun getMessageType() = "BUY_USER_GIFT_NOTIFY"
    override fun isValid(data: RoomNewUserRewardNotify?) = data != null
    override fun dispatch(data: RoomNewUserRewardNotify) {
        // Overwrites any earlier amount, so the latest notify wins.
        RoomLocalService.roomNewUserRewardCoin = data.gameCoinNum
    }
}
