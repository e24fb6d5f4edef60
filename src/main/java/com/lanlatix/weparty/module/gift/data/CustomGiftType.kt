/*
 * Distinguishes ordinary custom gifts from the CP kind of custom gift.
 */
package com.lanlatix.weparty.module.gift.data

/**
 * 自定义礼物类型
 */
enum class CustomGiftType {
    Normal,
    CP, // CP自定义礼物
}
