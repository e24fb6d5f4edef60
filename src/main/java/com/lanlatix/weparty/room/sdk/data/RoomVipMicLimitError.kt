/*
 * A ServerError whose message formats the name LevelModule returns for level 4 into the
 * common_can_not_open_super_mic string.
 */
package com.lanlatix.weparty.room.sdk.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.level.LevelModule

class RoomVipMicLimitError : ServerError(ResourceUtil.getString(R.string.common_can_not_open_super_mic, LevelModule.getLevelName(4)))
