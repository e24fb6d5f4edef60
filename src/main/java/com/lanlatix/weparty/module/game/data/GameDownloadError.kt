package com.lanlatix.weparty.module.game.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * 游戏-游戏下载失败
 */
class GameDownloadError : ServerError(ResourceUtil.getString(R.string.game_download_error))
