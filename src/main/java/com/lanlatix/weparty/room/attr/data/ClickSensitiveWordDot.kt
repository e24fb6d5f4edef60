package com.lanlatix.weparty.room.attr.data

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import kotlinx.coroutines.launch

/**
 * Dot for the sensitive-word entry. On creation it passes true to HiddenDot until the stored
 * clickSensitiveWordDot flag is set. The click handler stores the flag and passes false, so later
 * instances start the same way.
 */
class ClickSensitiveWordDot : Dot(arrayListOf(), "ClickSensitiveWordDot") {

    init {
        launch {
            show(HiddenDot(!RoomLocalService.clickSensitiveWordDot))
        }
    }

    fun onSensitiveWordClicked() {
        RoomLocalService.clickSensitiveWordDot = true
        show(HiddenDot(false))
    }

}
