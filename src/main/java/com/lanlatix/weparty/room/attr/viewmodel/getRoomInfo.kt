/*
 * Fetches several rooms by id and publishes a success or failure to roomListLiveData; any other
 * result leaves it unchanged.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.common.data.Result2

public suspend fun RoomAttrViewModel.getRoomInfo(roomIds: List<Long>) {
    val result = attrController.getRoomInfo(roomIds)
    if (result is Result2.Success) {
        roomListLiveData.setLiveValue(Result2.Success(result.data))
    } else if (result is Result2.Failure) {
        roomListLiveData.setLiveValue(result)
    }
}
