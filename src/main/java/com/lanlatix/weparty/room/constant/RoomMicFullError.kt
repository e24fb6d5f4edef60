package com.lanlatix.weparty.room.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

/**
 * 房间麦位已满错误
 */
class RoomMicFullError : ServerError(ResourceUtil.getString(R.string.room_mic_full))
