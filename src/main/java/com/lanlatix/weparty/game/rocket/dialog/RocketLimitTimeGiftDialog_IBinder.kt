/*
 * Copies the parcelable gift data from the dialog's arguments into giftInfo. With no arguments,
 * the existing value is kept; a missing or mismatched extra sets it to null.
 */
package com.lanlatix.weparty.game.rocket.dialog

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData

class `RocketLimitTimeGiftDialog_IBinder` : ArgumentBinder {
    override fun inject(target: Any) {
        (target as RocketLimitTimeGiftDialog).run {
                if (arguments == null) {
                    giftInfo = giftInfo
                } else {
                    val extraObj = arguments?.getParcelable<RoomLimitTimeGiftData>("extra_reward_info")
                    giftInfo = if (extraObj is RoomLimitTimeGiftData) extraObj else null
                }
        }
    }
}
