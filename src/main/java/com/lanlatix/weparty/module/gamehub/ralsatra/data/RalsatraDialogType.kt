/*
 * Maps the integer dialog type in dialog JSON to a dialog kind and to the class its data is parsed
 * as.
 */
package com.lanlatix.weparty.module.gamehub.ralsatra.data

import app.zalvovo.bridge.CurrencyInsufficientDialogData
import app.zalvovo.bridge.GiftMessage
import app.zalvovo.bridge.PkOwnerPackageItem

/**
 *
 * 碰撞球弹窗类型数据
 */
enum class RalsatraDialogType(var type: Int, val clazz: Class<*>?) {
    //未知
    UNKNOWN(-1, PkOwnerPackageItem::class.java),

    //退出游戏弹窗
    EXIT_GAME(1, GiftMessage::class.java),

    //游戏结果弹窗
    GAME_RESULT(3, GameResultDialogData::class.java),

    //货币不足弹窗
    CURRENCY_INSUFFICIENT_DIALOG(4, CurrencyInsufficientDialogData::class.java);

    companion object {
        @JvmStatic
        fun getDialogType(type: Int): RalsatraDialogType {
            // Searches all entries in order; any number with no match, such as 2, falls back to
            // UNKNOWN.
            return values().firstOrNull { it.type == type } ?: UNKNOWN
        }
    }
}
