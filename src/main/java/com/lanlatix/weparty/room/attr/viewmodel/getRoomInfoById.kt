/*
 * Fetches one room by id and publishes a success or failure to roomInfoResultLiveData; any other
 * result leaves it unchanged.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.common.data.Result2
import com.lanlatix.weparty.room.data.WPRoomInfo

public suspend fun RoomAttrViewModel.getRoomInfo(roomId: Long) {
    val result = attrController.getRoomInfo(roomId)
    if (result is Result2.Success) {
        // The cast throws if the data is not a WPRoomInfo.
        roomInfoResultLiveData.setLiveValue(Result2.Success(result.data as WPRoomInfo))
    } else if (result is Result2.Failure) {
        roomInfoResultLiveData.setLiveValue(result)
    }
}
