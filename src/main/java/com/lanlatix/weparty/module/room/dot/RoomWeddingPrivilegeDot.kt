/*
 * A dot that shows until the wedding privilege has been clicked, reading that flag once in a
 * coroutine when created.
 */
package com.lanlatix.weparty.module.room.dot

import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import kotlinx.coroutines.launch

internal class RoomWeddingPrivilegeDot : PlayCenterGroupDot(tag = "RoomWeddingPrivilegeDot") {

    init {
        launch {
            show(HiddenDot(!RoomLocalService.clickedRoomWeddingPrivilege))
        }
    }
}
