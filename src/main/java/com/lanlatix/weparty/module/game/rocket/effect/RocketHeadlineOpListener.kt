package com.lanlatix.weparty.module.game.rocket.effect

import android.os.Bundle
import com.lanlatix.weparty.module.room.data.RoomNotifyType

/**
 * Taps on a room headline itself (not its button), with the headline's type and extras.
 */
interface RocketHeadlineOpListener {
    fun onHeadlineClick(type: RoomNotifyType, data: Bundle?)
}
