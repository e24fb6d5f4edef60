/*
 * Dot for the mic-mode entry, backed by stored flags in RoomLocalService and
 * LuckyGameRoomLocalService. On creation it passes a computed flag to HiddenDot. Clicking stores
 * the flags and passes false.
 */
package com.lanlatix.weparty.room.attr.data

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.room.datasource.local.LuckyGameRoomLocalService
import com.lanlatix.weparty.room.luckygame.permission.getLuckyGamePermissionManager
import kotlinx.coroutines.launch

class ClickMicModeDot : Dot(arrayListOf(), "ClickMicModeDot") {

    init {
        launch {
            // Because && binds tighter than ||, this is true while mic mode has never been
            // clicked, or while lucky-game permission is granted and the lucky game tab has not
            // been clicked.
            show(
                HiddenDot(
                    !RoomLocalService.clickMicMode
                            || getLuckyGamePermissionManager().isPermissionGranted()
                            && !LuckyGameRoomLocalService.luckyGameRoomTabClick
                )
            )
        }
    }

    fun onMicModeClicked() {
        RoomLocalService.clickMicMode = true
        // Setting the tab flag only when permission is granted makes both terms above false after
        // a click. A later instance then starts with false, matching the call below.
        if (getLuckyGamePermissionManager().isPermissionGranted()) {
            LuckyGameRoomLocalService.luckyGameRoomTabClick = true
        }
        show(HiddenDot(false))
    }

}
