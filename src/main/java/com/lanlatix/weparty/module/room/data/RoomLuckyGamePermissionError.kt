package com.lanlatix.weparty.module.room.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * 幸运房间权限错误
 */
internal class RoomLuckyGamePermissionError() : ServerError(ResourceUtil.getString(R.string.common_no_permission)) {
}
