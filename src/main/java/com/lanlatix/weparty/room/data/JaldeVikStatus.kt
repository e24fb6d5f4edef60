package com.lanlatix.weparty.room.data

/**
 * 麦位状态: the "jaldeVikStatus" code a seat carries.
 */
enum class JaldeVikStatus(val status: Int) {
    NORMAL(0), // 正常
    LOCK(1), // 锁麦
    MUTE(2) // 禁麦
}
