/*
 * Loads a room's welcome message into the given live data. It reuses the cached room-id and
 * message pair unless a network fetch is forced or the cached pair belongs to another room.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.operation.OperationModule
import app.common.data.Result2 as DataResource

suspend fun RoomAttrViewModel.loadWelcomeMsg(
    forceNet: Boolean,
    roomId: Long,
    liveData: SingleLiveData<String?>
) {
    if (!forceNet) {
        welcomeMsgPair?.let { (welcomeMsgRoomId, welcomeMsg) ->
            if (welcomeMsgRoomId == roomId) {
                setLiveValue(liveData, welcomeMsg)
                return
            }
        }
    }
    // Asks the operation module for only the welcome-message tag. A success carries a map keyed by
    // that tag.
    when (val result = OperationModule.fetchTagNames(roomId, listOf(GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG.value))) {
        is DataResource.Success -> {
            // Only the first list element is used. A missing key or an empty list gives null,
            // which is still cached and posted.
            val welcomeMsgList = (result.data as Map<*, *>)[GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG.value] as List<*>?
            val welcomeMsg = welcomeMsgList?.firstOrNull() as String?
            cacheWelcomeMsg(roomId, welcomeMsg)
            setLiveValue(liveData, welcomeMsg)
        }
        else -> {
            // Any non-success result posts null and leaves the cache untouched.
            setLiveValue(liveData, null)
        }
    }
}
