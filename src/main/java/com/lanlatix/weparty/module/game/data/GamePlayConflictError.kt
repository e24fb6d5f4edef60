package com.lanlatix.weparty.module.game.data

import app.common.data.ServerError

/**
 * 游戏-游玩冲突
 */
class GamePlayConflictError(override val msg: String) : ServerError(msg)
