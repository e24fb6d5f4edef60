package com.lanlatix.weparty.module.game.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * 游戏下载资源文件损坏
 */
class GameFileDamageError : ServerError(ResourceUtil.getString(R.string.common_file_corrupted_tip))
