package com.lanlatix.weparty.room.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.room.R

/**
 * 当前房间无法踢出抗踢用户
 */
class RoomCantKickAntiKickError(
    var vipLevel: Int
) : ServerError(ResourceUtil.getString(R.string.room_cant_kick_vip_tip, LevelModule.getLevelName(vipLevel)))
