/*
 * Three-state flag for a free gift: not ready, ready or used up.
 */
package com.lanlatix.weparty.module.gift.data

/**
 * @Description: 免费礼物单独抽离出来的状态标记
 */
enum class FreeGiftStatus {
    UN_READY,
    READY,
    USED_UP,
}
