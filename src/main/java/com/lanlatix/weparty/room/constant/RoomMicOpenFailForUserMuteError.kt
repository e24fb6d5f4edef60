package com.lanlatix.weparty.room.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

/**
 * 房间开麦失败（用户禁麦中）
 */
class RoomMicOpenFailForUserMuteError : ServerError(ResourceUtil.getString(R.string.room_mic_open_fail_for_user_mute))
