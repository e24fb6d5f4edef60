/*
 * Maps the integer operation codes for a custom gift to enum values, and fromType returns null for
 * any unrecognised code.
 */
package com.lanlatix.weparty.module.gift.data

/**
 * 自定义礼物的操作
 * 0-顺延，1-修改
 */
enum class CustomizeGiftOpType(val type: Int) {
    Postpone(0), // 顺延
    Modify(1), // 修改
    ;

    companion object {
        fun fromType(type: Int): CustomizeGiftOpType? {
            return values().firstOrNull { it.type == type }
        }
    }
}
