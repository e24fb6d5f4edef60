package com.lanlatix.weparty.module.game.data

import app.common.data.ServerError

/**
 * 轮盘-未配置/已关闭: has no fields of its own; callers tell it apart by its class alone.
 */
class RouletteGameCloseError : ServerError()
