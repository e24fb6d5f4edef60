package com.lanlatix.weparty.module.game.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * 游戏-主游戏版本号不匹配
 */
class GameVersionNotMatchError : ServerError(ResourceUtil.getString(R.string.game_version_not_match_error))
