package com.lanlatix.weparty.module.room.wedding

import android.os.Bundle
import com.lanlatix.weparty.module.room.data.RoomNotifyType

/**
 * Taps on a room headline's button, with the headline's type and extras.
 */
interface WeddingHeadlineOpListener {
    fun onHeadlineBtnClick(type: RoomNotifyType, data: Bundle?)
}
