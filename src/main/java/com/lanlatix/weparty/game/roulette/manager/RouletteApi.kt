/*
 * Declares the roulette contract: three room-scoped suspend calls for player info, game status and
 * betting, each returning a Result2-wrapped ApiResponse, on a frame service typed to
 * RouletteListener.
 */
package com.lanlatix.weparty.game.roulette.manager

import app.common.data.Result2
import app.common.net.ApiResponse
import app.game.roulette.RouletteListener
import com.lanlatix.frame.frame.IFrame as FrameService
import com.lanlatix.weparty.module.game.data.RouletteGameInfo
import com.lanlatix.weparty.module.game.data.RoulettePlayerInfo

interface RouletteApi : FrameService<RouletteListener> {
    // 获取转盘数据信息
    suspend fun fetchRouletteInfo(roomId: Long): Result2<ApiResponse<RoulettePlayerInfo>>

    // 获取转盘状态信息
    suspend fun fetchRouletteStatus(roomId: Long): Result2<ApiResponse<RouletteGameInfo>>

    // 转盘下注
    suspend fun placeBet(betAmount: Int, roomId: Long): Result2<ApiResponse<Any?>>

}
