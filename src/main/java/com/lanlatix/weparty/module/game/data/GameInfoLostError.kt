package com.lanlatix.weparty.module.game.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * 游戏-游戏信息缺失
 */
class GameInfoLostError : ServerError(ResourceUtil.getString(R.string.game_info_lost_error))
