package com.lanlatix.weparty.room.attr.viewmodel

import app.common.data.Result2

public suspend fun RoomAttrViewModel.getRelationShipRoom(isShow: Boolean) {
    if (!isShow) {
        // Hidden: publish an empty success instead of fetching.
        cpRoomInfoLiveData.setLiveValue(Result2.Success(null))
    } else {
        // Forwards the fetched result as is, whether it succeeded or failed.
        cpRoomInfoLiveData.setLiveValue(attrController.getRelationShipRoom())
    }

}
