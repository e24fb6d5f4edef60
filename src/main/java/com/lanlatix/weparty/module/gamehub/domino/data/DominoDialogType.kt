package com.lanlatix.weparty.module.gamehub.domino.data

import app.zalvovo.bridge.CurrencyInsufficientDialogData
import app.zalvovo.bridge.RoomPlayersData
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GameResultDialogData

/**
 * 多米诺弹窗类型: the dialogs the Domino game asks the app to show (showDialog), with the class
 * their "data" is read as.
 */
enum class DominoDialogType(val type: Int, val clazz: Class<out RoomPlayersData>) {
    //未知
    UNKNOWN(-1, RoomPlayersData::class.java),

    //游戏结果弹窗
    GAME_RESULT(3, GameResultDialogData::class.java),

    //货币不足弹窗
    CURRENCY_INSUFFICIENT_DIALOG(4, CurrencyInsufficientDialogData::class.java);

    companion object {
        /** Unknown codes give UNKNOWN. */
        fun getDialogType(type: Int): DominoDialogType = entries.firstOrNull { it.type == type } ?: UNKNOWN
    }
}
