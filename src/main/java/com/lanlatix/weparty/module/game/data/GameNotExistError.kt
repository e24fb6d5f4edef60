package com.lanlatix.weparty.module.game.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * 游戏-游戏不存在
 */
class GameNotExistError : ServerError(ResourceUtil.getString(R.string.game_not_exist_error))
