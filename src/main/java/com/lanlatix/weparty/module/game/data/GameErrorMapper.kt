/*
 * Converts generic server errors into game-specific error types by matching the server code, so
 * callers can branch on type. Any code a mapper does not list is returned unchanged. Each function
 * covers one feature: red packets, play conflicts and roulette.
 */
package com.lanlatix.weparty.module.game.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError

/*
 * 游戏模块-错误异常-映射
 */

/**
 * 红包-异常映射
 */
fun mapRedPacketError(error: ServerError): ServerError {
    return when (error.serverCode) {
        ServerCode.RED_PACKET_GRAB_COMPLETE.code -> RedPacketGrabComplete()
        ServerCode.RED_PACKET_HAS_GRABBED.code -> RedPacketHasGrabbed()
        // Insufficient currency maps to the wallet module's shared error rather than a red-packet
        // type.
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        ServerCode.RED_PACKET_GRAB_UNABLE.code -> RedPacketGrabbedUnable()
        else -> error
    }
}

/**
 * 游戏模块-错误异常-映射
 * 游戏冲突
 */
fun mapGamePlayConflictError(error: ServerError): ServerError {
    return if (error.serverCode == ServerCode.GAME_PLAY_CONFLICT.code) {
        // The message comes from two string resources, the second filling the placeholder of the
        // first.
        val errorMessage = ResourceUtil.getString(
            R.string.game_play_conflict_tip,
            ResourceUtil.getString(R.string.game_other_game)
        )
        GamePlayConflictError(errorMessage)
    } else {
        error
    }
}

/**
 * 游戏模块-错误异常-映射
 * 轮盘异常处理
 */
fun mapRouletteError(error: ServerError): ServerError {
    return when (error.serverCode) {
        ServerCode.INVALID_ROOM_ID.code -> RouletteInValidRoomIdError()
        ServerCode.UN_CONFIG.code -> RouletteGameCloseError()
        ServerCode.NO_IN_BETTING_TIME.code -> RouletteNoInBettingTimeError()
        // GAME_PEOPLE_LIME and CURRENCY_NOT_ENOUGH both produce CurrencyNotSufficientError, so
        // callers cannot tell these two codes apart by type.
        ServerCode.GAME_PEOPLE_LIME.code -> CurrencyNotSufficientError()
        ServerCode.BETTING_IS_WEED_OUT.code -> RouletteBettingBeWeedOutError()
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        else -> error
    }
}
