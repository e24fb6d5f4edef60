package com.lanlatix.weparty.module.game.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * 游戏-支持预加载但不支持游玩的app版本号
 */
class GameAppVersionOldNeedUpgradeError : ServerError(ResourceUtil.getString(R.string.game_app_version_old_need_upgrade_error))
