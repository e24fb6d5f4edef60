/*
 * Fetches the room tag map for one room and config type, then publishes the result to the LiveData
 * the caller passes in.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.config.GlobalConfigType

public suspend fun RoomAttrViewModel.getRoomConfig(
    roomId: Long,
    configType: GlobalConfigType,
    liveData: SingleLiveData<Result2<Map<Int, List<String>>>>,
) {
    liveData.setLiveValue(attrController.fetchRoomTagMap(roomId, configType.value))
}
