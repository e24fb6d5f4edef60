package com.lanlatix.weparty.module.game.data

import app.common.data.ServerError

/**
 * 轮盘-已被淘汰，不能下注: has no fields of its own; callers tell it apart by its class alone.
 */
class RouletteBettingBeWeedOutError : ServerError()
