package com.lanlatix.weparty.room.constant

import app.common.data.ServerError

/**
 * 已有房间错误
 */
class RoomAlreadyCreate(
    var roomId: Long? = null
) : ServerError()
